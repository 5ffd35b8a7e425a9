/**
 * Pairs a position with a 15-slot int array; the constructor sets each slot to -1, so a slot that
 * was never assigned reads -1.
 */
public class Loc1 {
	int position = 0;
	int inds[] = new int[15];

	public Loc1(int pos) {
		this.position = pos;
		inds[0] = -1;
		inds[1] = -1;
		inds[2] = -1;
		inds[3] = -1;
		inds[4] = -1;
		inds[5] = -1;
		inds[6] = -1;
		inds[7] = -1;
		inds[8] = -1;
		inds[9] = -1;
		inds[10] = -1;
		inds[11] = -1;
		inds[12] = -1;
		inds[13] = -1;
		inds[14] = -1;
	}
}
