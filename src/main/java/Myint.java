/**
 * Wraps a single int position in an object, set by its constructor.
 */
public class Myint {
	int pos = 0;

	public Myint(int pos) {
		this.pos = pos;
	}
}
