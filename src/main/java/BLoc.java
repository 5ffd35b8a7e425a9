/**
 * Holds two int positions and a character sequence, all set by its constructor.
 */
public class BLoc {
	int pos1 = 0, pos2 = 0;
	CharSequence promoter = "";

	public BLoc(int p1, int p2, CharSequence promoter) {
		this.pos1 = p1;
		this.pos2 = p2;
		this.promoter = promoter;
	}
}
