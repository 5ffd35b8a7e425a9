public class mRNA3 {

	CharSequence trname = "";
	RefTr3 reftr = null;
	int isoid = 0;
	double h1expression = -1, adipose = -1, ads = -1, ipsc = -1;
	double diff = 0;

	public mRNA3(CharSequence str, double h1expression, String celltype) {
		trname = str;
		// Only celltype "h1" keeps h1expression; otherwise -1 remains. Null celltype throws.
		if (celltype.equals("h1"))
			this.h1expression = h1expression;
	}
}
