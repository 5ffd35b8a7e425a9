/**
 * Holds a name, chromosome, strand and start and end positions, all given to the constructor;
 * every other field keeps its initializer: 0 for the ints, an empty sequence for symbol and null
 * for the exons and introns arrays.
 */
public class RefTr3 {

	CharSequence trname = "", symbol = "";
	int trst = 0, trend = 0;
	int promst = 0, promend = 0;
	int utr5st = 0, utr5end = 0;
	int utr3st = 0, utr3end = 0;
	int exons[], introns[];
	int exonlength = 0, intronlength = 0;
	char strand = 'a';
	CharSequence chromosome = "";

	int adsst = 0, adiposest = 0;
	int ipscst = 0, h1st = 0, i90st = 0, ff1911st = 0, ff197st = 0, ff69st = 0;
	int h9st = 0, i90ipscst = 0, ffbmp4st = 0, ffst = 0, h1bmp4st = 0, h9laurentst = 0;
	int hsf1st = 0;

	public RefTr3(CharSequence traccname, CharSequence chrom, char str, int pos1, int pos2) {
		this.trname = traccname;
		this.chromosome = chrom;
		this.strand = str;
		this.trst = pos1;
		this.trend = pos2;
	}

}
