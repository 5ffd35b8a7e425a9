/**
 * Holds a position, two char codes and two ints, all passed to the constructor.
 */
public class Meth1 {
	char strand;
	char type;
	int pos;
	int mc;
	int h;

	public Meth1(int pos, char t, char str, int mc, int h) {
		this.pos = pos;
		this.type = t;
		this.strand = str;
		this.mc = mc;
		this.h = h;
	}
}
