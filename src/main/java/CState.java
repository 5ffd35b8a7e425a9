/**
 * Holds two int positions from its constructor; promoter starts as an empty string.
 */
public class CState {
	int pos1 = 0, pos2 = 0;
	CharSequence promoter = "";

	public CState(int p1, int p2) {
		this.pos1 = p1;
		this.pos2 = p2;
	}
}
