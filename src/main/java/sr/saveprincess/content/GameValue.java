/*
 * Per-step movement speeds in pixels per logic step, kept as public static floats that any code
 * can read or change. With 40-pixel cells, walking crosses a cell in 5 steps (40 / 8) and climbing
 * in 8 steps (40 / 5). Enemies take the speed of their type number, 20 to 35.
 */
package sr.saveprincess.content;

/**
 * 游戏数值：每个逻辑帧（约50毫秒）移动的像素，按40像素的格子设定，不随屏幕缩放
 */
public class GameValue {
	// 人物左右移动速度，整除格子宽度
	public static float playerMoveSpeed = 8;
	// 人物爬梯子速度，整除格子高度，梯子顶和底能准确落在格子边上
	public static float playerDownSpeed = 5;

	// 野怪移动速度，按类型编号
	public static float enemy20MoveSpeed = 4;// 第一场景Boss
	/**
	 * All speeds are non-final statics, so a change made at run time holds for every later reader
	 * until the process ends.
	 */
	public static float enemy21MoveSpeed = 2;
	public static float enemy22MoveSpeed = 0;// 不能移动（isableMove为false）
	public static float enemy23MoveSpeed = 3;
	public static float enemy24MoveSpeed = 4;// 第二场景Boss
	public static float enemy25MoveSpeed = 3;
	public static float enemy26MoveSpeed = 3;
	public static float enemy27MoveSpeed = 3;
	public static float enemy28MoveSpeed = 5;// 第三场景Boss
	public static float enemy29MoveSpeed = 3;
	public static float enemy30MoveSpeed = 3;
	public static float enemy31MoveSpeed = 5;// 第四场景Boss
	public static float enemy32MoveSpeed = 4;
	public static float enemy33MoveSpeed = 3;
	public static float enemy34MoveSpeed = 6;// 第五场景Boss
	public static float enemy35MoveSpeed = 4;
}
