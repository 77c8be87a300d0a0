/*
 * Base of the prop states: each keeps its prop and returns the state for the next logic step.
 */
package sr.saveprincess.element_gameView;

/**
 * 道具状态基类
 */
public abstract class PropsState {
	public Props props;

	public PropsState(Props props) {
		this.props = props;
	}

	public abstract PropsState toNextState();
}
