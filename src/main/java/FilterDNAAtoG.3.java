import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

public class FilterDNAAtoG {
	/**
	 * Keys are "chrom:pos" using the chromosome exactly as it appears in the input, without the
	 * "chr" prefix that the repeat, Alu and junction lookups use.
	 */
	public HashSet dbsnps = new HashSet(); // dbsnp positions

	public String header1 = "";

	public void readfilterwritepart(String readpath, String writetopath,
			String writetopath1, String writetopath2) {

		try {
			BufferedReader reader = new BufferedReader(new FileReader(readpath));
			BufferedWriter writer = new BufferedWriter(new FileWriter(
					writetopath));
			BufferedWriter writer1 = new BufferedWriter(new FileWriter(
					writetopath1));
			BufferedWriter writer2 = new BufferedWriter(new FileWriter(
					writetopath2));

			String loadedRead = "";
			int minDepth = 3;
			int discardedByAluFilter = 0;
			int discardedByOtherFilters = 0;
			int nCurrentLine = 0;
			int nWrittenResultLine = 0;
			// The input's own header line is read and replaced by header1 in all three outputs.
			loadedRead = reader.readLine().trim();
			StringTokenizer kp = new StringTokenizer(loadedRead, "\t");

			header1 = "CHROM\tPOS\tREF\tq25_depth\talt_base\talt_reads\tstrand\tmismatch_rate\tstrand_bias\tALu\tinfo";
			writer.write(header1 + "\n");
			writer1.write(header1 + "\n");
			writer2.write(header1 + "\n");

			loadedRead = reader.readLine().trim();
			System.out.println(loadedRead);

			while (loadedRead != null) {
				kp = new StringTokenizer(loadedRead, "\t");
				if (kp.countTokens() >= 6) {
					String loadedChr = kp.nextToken();
					// The interval maps are keyed with a "chr" prefix, while dbsnps is keyed with
					// the raw chromosome, so the two spellings must stay separate.
					String loadedChr1 = "chr" + loadedChr;
					String loadedChrNoReplace = loadedChr;
					int loadedPos = Integer.parseInt(kp.nextToken());
					String POS = loadedChrNoReplace + "\t" + loadedPos;
					String REF = kp.nextToken().trim();

					if (REF.equals("A")) {
						// the column after REF is skipped
						kp.nextToken();
						String q25_depth = kp.nextToken();
						int intq25_depth = Integer.parseInt(q25_depth);

						// The test is strict, so with minDepth 3 a site needs a depth of at least
						// 4.
						if (intq25_depth > minDepth) {
							String tempstr = POS + "\t" + REF + "\t"
									+ intq25_depth;
							// Exactly one or two allele fields must follow the depth column; rows
							// with any other count are dropped without being counted.
							if (kp.countTokens() == 1) {
								String info = kp.nextToken();
								StringTokenizer kp1 = new StringTokenizer(info,
										":");
								// An allele field is colon-separated: base, alt reads, alt forward
								// reads, two unused values, then the values read as reffwd and
								// refrev.
								String insalt = kp1.nextToken();
								if (insalt.equals("G")) {
									boolean aluornot = findalu(loadedChr1,
											loadedPos);
									int altreads = 0;
									double mismatchrate = 0;
									double strandbias = 1;
									if (aluornot) {

										altreads = Integer.parseInt(kp1
												.nextToken());
										int altforwardreads = Integer
												.parseInt(kp1.nextToken());
										kp1.nextToken();
										kp1.nextToken();
										int reffwd = Integer.parseInt(kp1
												.nextToken());
										int refrev = Integer.parseInt(kp1
												.nextToken());
										// Share of reference reads on the forward strand, e.g. 6
										// forward and 2 reverse gives 0.75.
										strandbias = reffwd * 1.0
												/ (reffwd * 1.0 + refrev * 1.0);
										// For example, 3 alt reads at depth 20 gives 0.15 and
										// passes, while 3 at depth 40 gives 0.075 and fails.
										mismatchrate = altreads * 1.0
												/ (intq25_depth * 1.0);

										// A site passes only with at least 3 alt reads and a rate
										// of at least 0.1.
										if (altreads >= 3 && mismatchrate >= 0.1) {
											writer.write(tempstr + "\t" + insalt
													+ "\t" + altreads + "\t"
													+ altforwardreads + "\t"
													+ mismatchrate + "\t"
													+ strandbias + "\t" + "Alu"
													+ "\t" + info + "\n");
											nWrittenResultLine++;

											// Every row written to writer also goes to exactly one
											// of writer1 (listed in dbsnps) or writer2 (not
											// listed).
											if (dbsnps.contains(loadedChrNoReplace
													+ ":" + loadedPos)) {
												writer1.write(tempstr + "\t"
														+ insalt + "\t"
														+ altreads + "\t"
														+ altforwardreads
														+ "\t" + mismatchrate
														+ "\t" + strandbias
														+ "\t" + "Alu" + "\t"
														+ info + "\n");
											} else {
												writer2.write(tempstr + "\t"
														+ insalt + "\t"
														+ altreads + "\t"
														+ altforwardreads
														+ "\t" + mismatchrate
														+ "\t" + strandbias
														+ "\t" + "Alu" + "\t"
														+ info + "\n");
											}
										}
									} else {
										// Outside Alu regions a site must also lie outside simple
										// repeats and away from junctions; the junction lookup
										// runs only when the repeat lookup finds nothing.
										boolean flag = false;
										flag = findrepeat(loadedChr1, loadedPos);
										if (flag) {
											;
										} else {
											flag = findjunction(loadedChr1,
													loadedPos);
											if (flag) {
												;
											} else {
												altreads = Integer.parseInt(kp1
														.nextToken());
												int altforwardreads = Integer
														.parseInt(kp1
																.nextToken());
												kp1.nextToken();
												kp1.nextToken();
												int reffwd = Integer
														.parseInt(kp1
																.nextToken());
												int refrev = Integer
														.parseInt(kp1
																.nextToken());
												strandbias = reffwd
														* 1.0
														/ (reffwd * 1.0 + refrev
																* 1.0);
												mismatchrate = altreads * 1.0
														/ (intq25_depth * 1.0);

												if (altreads >= 3
														&& mismatchrate >= 0.1) {
													writer.write(tempstr + "\t"
															+ insalt + "\t"
															+ altreads + "\t"
															+ altforwardreads
															+ "\t"
															+ mismatchrate
															+ "\t"
															+ strandbias
															+ "\t" + "nonAlu"
															+ "\t" + info
															+ "\n");
													nWrittenResultLine++;

													if (dbsnps
															.contains(loadedChrNoReplace
																	+ ":"
																	+ loadedPos)) {
														writer1.write(tempstr
																+ "\t" + insalt
																+ "\t"
																+ altreads
																+ "\t"
																+ altforwardreads
																+ "\t"
																+ mismatchrate
																+ "\t"
																+ strandbias
																+ "\t" + "nonAlu"
																+ "\t" + info
																+ "\n");
													} else {
														writer2.write(tempstr
																+ "\t" + insalt
																+ "\t"
																+ altreads
																+ "\t"
																+ altforwardreads
																+ "\t"
																+ mismatchrate
																+ "\t"
																+ strandbias
																+ "\t" + "nonAlu"
																+ "\t" + info
																+ "\n");
													}
												}
											}
										}
									}
								}
							} else if (kp.countTokens() == 2) {
								String info1 = kp.nextToken();
								String info2 = kp.nextToken();
								StringTokenizer kp1 = new StringTokenizer(info1,
										":");
								StringTokenizer kp2 = new StringTokenizer(info2,
										":");
								String insalt1 = kp1.nextToken();
								String insalt2 = kp2.nextToken();
								// Two-allele rows are kept only when one allele is A and the other
								// G, in either order; the G allele's counts are what get reported.
								if (insalt1.equals("A") && insalt2.equals("G")
										|| insalt2.equals("A")
										&& insalt1.equals("G")) {
									boolean aluornot = findalu(loadedChr1,
											loadedPos);
									int altreads = 0;
									double mismatchrate = 0;
									double strandbias = 1;
									if (aluornot) {

										int altreads1 = Integer.parseInt(kp1
												.nextToken());
										int altforwardreads1 = Integer
												.parseInt(kp1.nextToken());
										kp1.nextToken();
										kp1.nextToken();
										int reffwd1 = Integer.parseInt(kp1
												.nextToken());
										int refrev1 = Integer.parseInt(kp1
												.nextToken());
										double strandbias1 = reffwd1
												* 1.0
												/ (reffwd1 * 1.0 + refrev1
														* 1.0);

										int altreads2 = Integer.parseInt(kp2
												.nextToken());
										int altforwardreads2 = Integer
												.parseInt(kp2.nextToken());
										kp2.nextToken();
										kp2.nextToken();
										int reffwd2 = Integer.parseInt(kp2
												.nextToken());
										int refrev2 = Integer.parseInt(kp2
												.nextToken());
										double strandbias2 = reffwd2
												* 1.0
												/ (reffwd2 * 1.0 + refrev2
														* 1.0);
										// If the first allele is A, the second must be G, so its
										// counts are used.
										if (insalt1.equals("A")) {
											mismatchrate = 1.0 * altreads2
													/ (1.0 * intq25_depth);
											// Two-allele rows append both allele fields, giving
											// one more column than header1.
											writer.write(tempstr + "\t"
													+ insalt2 + "\t"
													+ altreads2 + "\t"
													+ altforwardreads2 + "\t"
													+ mismatchrate + "\t"
													+ strandbias2 + "\t"
													+ "Alu" + "\t" + info1
													+ "\t" + info2 + "\n");
											nWrittenResultLine++;

											if (dbsnps
													.contains(loadedChrNoReplace
															+ ":" + loadedPos)) {
												writer1.write(tempstr + "\t"
														+ insalt2 + "\t"
														+ altreads2 + "\t"
														+ altforwardreads2
														+ "\t" + mismatchrate
														+ "\t" + strandbias2
														+ "\t" + "Alu" + "\t"
														+ info1.toString()
														+ "\t" + info2.toString()
														+ "\n");
											} else {
												writer2.write(tempstr + "\t"
														+ insalt2 + "\t"
														+ altreads2 + "\t"
														+ altforwardreads2
														+ "\t" + mismatchrate
														+ "\t" + strandbias2
														+ "\t" + "Alu" + "\t"
														+ info1.toString()
														+ "\t" + info2.toString()
														+ "\n");
											}

										} else {
											mismatchrate = 1.0 * altreads1
													/ (1.0 * intq25_depth);
											writer.write(tempstr + "\t"
													+ insalt1 + "\t"
													+ altreads1 + "\t"
													+ altforwardreads1 + "\t"
													+ mismatchrate + "\t"
													+ strandbias1 + "\t"
													+ "Alu" + "\t" + info1
													+ "\t" + info2 + "\n");
											nWrittenResultLine++;

											if (dbsnps
													.contains(loadedChrNoReplace
															+ ":" + loadedPos)) {
												writer1.write(tempstr + "\t"
														+ insalt1 + "\t"
														+ altreads1 + "\t"
														+ altforwardreads1
														+ "\t" + mismatchrate
														+ "\t" + strandbias1
														+ "\t" + "Alu" + "\t"
														+ info1.toString()
														+ "\t" + info2.toString()
														+ "\n");
											} else {
												writer2.write(tempstr + "\t"
														+ insalt1 + "\t"
														+ altreads1 + "\t"
														+ altforwardreads1
														+ "\t" + mismatchrate
														+ "\t" + strandbias1
														+ "\t" + "Alu" + "\t"
														+ info1.toString()
														+ "\t" + info2.toString()
														+ "\n");
											}
										}
									} else {
										boolean flag = false;
										flag = findrepeat(loadedChr1, loadedPos);
										if (flag) {
											;
										} else {
											flag = findjunction(loadedChr1,
													loadedPos);
											if (flag) {
												;
											} else {
												int altreads1 = Integer
														.parseInt(kp1
																.nextToken());
												int altforwardreads1 = Integer
														.parseInt(kp1
																.nextToken());

												kp1.nextToken();
												kp1.nextToken();
												int reffwd1 = Integer
														.parseInt(kp1
																.nextToken());
												int refrev1 = Integer
														.parseInt(kp1
																.nextToken());
												double strandbias1 = reffwd1
														* 1.0
														/ (reffwd1 * 1.0 + refrev1
																* 1.0);

												int altreads2 = Integer
														.parseInt(kp2
																.nextToken());
												int altforwardreads2 = Integer
														.parseInt(kp2
																.nextToken());
												kp2.nextToken();
												kp2.nextToken();
												int reffwd2 = Integer
														.parseInt(kp2
																.nextToken());
												int refrev2 = Integer
														.parseInt(kp2
																.nextToken());
												double strandbias2 = reffwd2
														* 1.0
														/ (reffwd2 * 1.0 + refrev2
																* 1.0);
												if (insalt1.equals("A")) {
													mismatchrate = 1.0
															* altreads2
															/ (1.0 * intq25_depth);

													if (altreads2 >= 3
															&& mismatchrate >= 0.1) {
														writer.write(tempstr
																+ "\t" + insalt2
																+ "\t"
																+ altreads2
																+ "\t"
																+ altforwardreads2
																+ "\t"
																+ mismatchrate
																+ "\t"
																+ strandbias2
																+ "\t"
																+ "nonAlu"
																+ "\t" + info1
																+ "\t" + info2
																+ "\n");
														nWrittenResultLine++;

														if (dbsnps
																.contains(loadedChrNoReplace
																		+ ":"
																		+ loadedPos)) {
															writer1.write(tempstr
																	+ "\t"
																	+ insalt2
																	+ "\t"
																	+ altreads2
																	+ "\t"
																	+ altforwardreads2
																	+ "\t"
																	+ mismatchrate
																	+ "\t"
																	+ strandbias2
																	+ "\t"
																	+ "nonAlu"
																	+ "\t"
																	+ info1.toString()
																	+ "\t"
																	+ info2.toString()
																	+ "\n");
														} else {
															writer2.write(tempstr
																	+ "\t"
																	+ insalt2
																	+ "\t"
																	+ altreads2
																	+ "\t"
																	+ altforwardreads2
																	+ "\t"
																	+ mismatchrate
																	+ "\t"
																	+ strandbias2
																	+ "\t"
																	+ "nonAlu"
																	+ "\t"
																	+ info1.toString()
																	+ "\t"
																	+ info2.toString()
																	+ "\n");
														}
													}
												} else {
													mismatchrate = 1.0
															* altreads1
															/ (1.0 * intq25_depth);
													if (altreads1 >= 3
															&& mismatchrate >= 0.1) {
														writer.write(tempstr
																+ "\t" + insalt1
																+ "\t"
																+ altreads1
																+ "\t"
																+ altforwardreads1
																+ "\t"
																+ mismatchrate
																+ "\t"
																+ strandbias1
																+ "\t" + "nonAlu"
																+ "\t" + info1
																+ "\t" + info2
																+ "\n");
														nWrittenResultLine++;

														if (dbsnps
																.contains(loadedChrNoReplace
																		+ ":"
																		+ loadedPos)) {
															writer1.write(tempstr
																	+ "\t"
																	+ insalt1
																	+ "\t"
																	+ altreads1
																	+ "\t"
																	+ altforwardreads1
																	+ "\t"
																	+ mismatchrate
																	+ "\t"
																	+ strandbias1
																	+ "\t"
																	+ "nonAlu"
																	+ "\t"
																	+ info1.toString()
																	+ "\t"
																	+ info2.toString()
																	+ "\n");
														} else {
															writer2.write(tempstr
																	+ "\t"
																	+ insalt1
																	+ "\t"
																	+ altreads1
																	+ "\t"
																	+ altforwardreads1
																	+ "\t"
																	+ mismatchrate
																	+ "\t"
																	+ strandbias1
																	+ "\t"
																	+ "nonAlu"
																	+ "\t"
																	+ info1.toString()
																	+ "\t"
																	+ info2.toString()
																	+ "\n");
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				} else {
					// Only rows with fewer than 6 fields are counted here; rows rejected by later
					// filters are not counted anywhere.
					discardedByOtherFilters++;
					System.out
							.println("Wrong Line: " + kp.countTokens() + " "
									+ loadedRead);
				}
				loadedRead = reader.readLine();
				nCurrentLine++;

			}// while

			reader.close();
			writer.close();
			writer1.close();
			writer2.close();
			System.out.println("After Reading is done! "
					+ discardedByOtherFilters + "  " + nCurrentLine + "  "
					+ nWrittenResultLine + " " + discardedByAluFilter);
		} catch (FileNotFoundException e) {
			System.out.println("File Stream Test: " + e);
		} catch (IOException e) {
			System.out.println("File IO Test: " + e);
		}
	}

	public HashMap simplerepeats = new HashMap();

	public boolean findrepeat(String str, int pos) {
		if (simplerepeats.containsKey(str)) {
			ArrayList al = (ArrayList) simplerepeats.get(str);
			// The list holds consecutive start/end entries, so index i*2 and i*2+1 form one range;
			// a trailing odd entry is never read.
			int l = al.size() / 2;
			for (int i = 0; i < l; i++) {
				Myint mx1 = (Myint) al.get(i * 2);
				Myint mx2 = (Myint) al.get(i * 2 + 1);
				int min = mx1.pos;
				int max = mx2.pos;
				// Each pair is a half-open range (min, max]: for the pair 100, 200, position 100
				// does not match but 101 through 200 do.
				if (min < pos && pos <= max)
					return true;
			}
			return false;

		} else {
			return false;
		}
	}

	public HashMap alus = new HashMap();

	public boolean findalu(String str, int pos) {
		if (alus.containsKey(str)) {
			ArrayList al = (ArrayList) alus.get(str);
			int l = al.size() / 2;
			for (int i = 0; i < l; i++) {
				Myint mx1 = (Myint) al.get(i * 2);
				Myint mx2 = (Myint) al.get(i * 2 + 1);
				int min = mx1.pos;
				int max = mx2.pos;
				// Same half-open (min, max] range test as findrepeat, with pairs stored the same
				// way.
				if (min < pos && pos <= max)
					return true;
			}
			return false;
		} else
			return false;
	}

	public HashMap junctions = new HashMap();

	public boolean findjunction(String str, int pos) {
		if (junctions.containsKey(str)) {
			ArrayList al = (ArrayList) junctions.get(str);
			for (int i = 0; i < al.size(); i++) {
				int position = ((Myint) al.get(i)).pos;
				// A site matches when it lies within 2 bases of a junction on either side: a
				// junction at 1000 matches 998 through 1002.
				if (position - 2 <= pos && pos <= position + 2)
					return true;
			}
			return false;
		} else
			return false;
	}

	HashMap chrotrmap;

	/**
	 * Looks up the list stored under trid and returns the first entry whose trname equals str, or
	 * null if none does.
	 */
	public RefTr3 findreftr(String str, String trid) {
		ArrayList al = (ArrayList) chrotrmap.get(trid);
		for (int i = 0; i < al.size(); i++) {
			RefTr3 rf = (RefTr3) al.get(i);
			if (rf.trname.equals(str)) {
				return rf;
			}
		}
		return null;
	}

	public int chrlength = 0;

	/**
	 * Reads the file twice: first to size a buffer from the line lengths, then to load the raw
	 * characters and keep only bases, uppercased, in chrseq.
	 */
	public void readchrseq(String readpath) {

		try {
			BufferedReader reader = new BufferedReader(new FileReader(readpath));
			String loadedRead = "";
			int totallength = 0;
			chrseq = null;
			String linestr = reader.readLine();
			linestr = reader.readLine();
			loadedRead = "";
			while (linestr != null) {
				linestr = linestr.trim();
				// The +1 accounts for the line break removed by readLine; three 50-character lines
				// give 153.
				totallength += (linestr.length() + 1);
				// Sequence lines are expected to be 50 characters long; others are only reported,
				// not rejected.
				if (linestr.length() != 50) {
					System.out.println("line no 50:  " + linestr);
				}
				loadedRead = linestr;
				linestr = reader.readLine();
			}// while

			loadedRead = "";

			BufferedReader reader2 = new BufferedReader(new FileReader(readpath));
			char[] tempchrseq = new char[totallength];

			// skip the header line before reading the sequence
			reader2.skip(6);
			reader2.read(tempchrseq, 0, totallength);

			int rch1 = 0, rhc2 = 0;
			// Counting kept characters first lets chrseq be sized exactly, with no unused slots.
			for (int i = 0; i < tempchrseq.length; i++) {
				// Slots that read left unfilled stay '\0' and are dropped by this same test.
				if (tempchrseq[i] == '\n' || tempchrseq[i] == '\0'
						|| tempchrseq[i] == ' ') {
					rhc2++;
				} else {
					rch1++;
				}
			}
			chrlength = rch1;
			chrseq = new char[rch1];
			char ch = '\n';
			int k = 0;
			for (int i = 0; i < tempchrseq.length; i++) {
				if (tempchrseq[i] == '\n' || tempchrseq[i] == '\0'
						|| tempchrseq[i] == ' ') {
					;
				} else {
					ch = tempchrseq[i];
					// Uppercasing lets lowercase bases match uppercase ones.
					chrseq[k] = Character.toUpperCase(ch);
					k++;
				}
			}
			tempchrseq = null;
			reader2.close();
		} catch (FileNotFoundException e) {
			System.out.println("File Stream Test: " + e);
		} catch (IOException e) {
			System.out.println("File IO Test: " + e);
		}
		System.out.println();
		System.out.println("chr seq length:   " + chrlength + "  "
				+ chrseq.length);
		System.gc();
	}

	/**
	 * Static, so every instance shares one sequence, and each readchrseq call replaces it.
	 */
	public static char[] chrseq;
}
