/*
 * Swaps a picked-up prop onto its collect strip and moves it so that the new, differently sized
 * frame shares the old bottom-centre point. It then steps one frame per call and clears islive on
 * the call after the last frame. It always returns itself.
 */
package sr.saveprincess.element_gameView;

/**
 * 道具被拾取后的收集特效，播完后移除
 */
public class PropsStateDestroy extends PropsState {

	public PropsStateDestroy(Props props) {
		super(props);
		// Switches to the collect strip, keeping the bottom-centre point where it was.
		this.props.bmpzu = this.props.bmpzu_destroy;
		this.props.frameCount = this.props.frameCount_destroy;
		this.props.bmpIndex = 0;
		// Worked case: a prop 40 wide at x 100 has its centre at 120. A 240-wide strip of 4 frames
		// has 60-wide frames, so x becomes 100 + 20 - 30 = 90, and the centre stays at 120.
		this.props.weizhix = this.props.weizhix + this.props.width / 2.0f - this.props.bmpzu.getWidth() / this.props.frameCount / 2.0f;
		this.props.weizhiy = this.props.weizhiy + this.props.height - this.props.bmpzu.getHeight();
		// The size changes only after both positions are moved, because those lines still need the
		// old width and height.
		this.props.width = this.props.bmpzu.getWidth() / this.props.frameCount;
		this.props.height = this.props.bmpzu.getHeight();
	}

	@Override
	public PropsState toNextState() {
		// Each frame is shown once; the tick after the last frame removes the prop.
		if (this.props.bmpIndex >= this.props.frameCount - 1) {
			this.props.islive = false;
		} else {
			this.props.bmpIndex++;
		}
		return this;
	}

}
