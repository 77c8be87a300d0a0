/*
 * Normal state of a prop. Each tick it loops the animation frame, moves the prop down 10 px and
 * lands it on the first solid obstacle whose span contains it. It returns the destroy state once
 * the prop has been collected.
 */
package sr.saveprincess.element_gameView;

public class PropsStateNormal extends PropsState {

	public PropsStateNormal(Props props) {
		super(props);
		// Entering this state sets the strip, frame count and frame size back to the normal
		// animation.
		this.props.frameCount = this.props.frameCount_normal;
		this.props.bmpzu = this.props.bmpzu_normal;
		this.props.width = this.props.bmpzu.getWidth() / this.props.frameCount;
		this.props.height = this.props.bmpzu.getHeight();
	}

	@Override
	public PropsState toNextState() {
		PropsState newState = this;
		// Frames loop from 0 to frameCount-1: with 7 frames the sequence is 0..6, then 0 again.
		if (this.props.bmpIndex >= this.props.frameCount - 1) {

			this.props.bmpIndex = 0;
		} else {
			this.props.bmpIndex++;
		}

		// 掉落
		float temp_weizhiy = this.props.weizhiy + 10;
		this.props.weizhiy = temp_weizhiy;
		// 判断掉落时是否与障碍物发生接触
		for (int i = 0; i < this.props.gameView.list_obstacle.size(); i++) {
			// An obstacle is skipped if it no longer collides, is a ladder, or the prop's
			// horizontal centre lies outside its x span, or the moved bottom lies outside its y
			// span. Example: for an obstacle at y 200 with height 40, a 20-px-high prop moved to y
			// 185 has its bottom at 205, which lies inside 200..240, so it lands at y 180.
			if (!this.props.gameView.list_obstacle.get(i).isCollision
					|| this.props.gameView.list_obstacle
							.get(i).type == Obstacle.TYPE_TIZI
					|| this.props.weizhix
							+ this.props.width
							/ 2.0f < this.props.gameView.list_obstacle
							.get(i).weizhix
					|| this.props.weizhix
							+ this.props.width
							/ 2.0f > this.props.gameView.list_obstacle
							.get(i).weizhix
							+ this.props.gameView.list_obstacle.get(i).width
					|| temp_weizhiy + this.props.height < this.props.gameView.list_obstacle
							.get(i).weizhiy
					|| temp_weizhiy + this.props.height > this.props.gameView.list_obstacle
							.get(i).weizhiy
							+ this.props.gameView.list_obstacle.get(i).height) {
				continue;
			} else {
				// Snaps the prop's bottom onto the obstacle's top; with none it has dropped 10 px.
				// The first match in list order wins.
				this.props.weizhiy = this.props.gameView.list_obstacle.get(i).weizhiy
						- this.props.height;
				break;
			}
		}

		// 判断道具状态
		if (!this.props.isCollision) {
			newState = new PropsStateDestroy(this.props);
		}
		return newState;
	}

}
