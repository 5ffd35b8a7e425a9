import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

public class FilterDNAAtoG{

	/**
	 * These static collections are shared by all instances. Like the instance sets below, they
	 * start null and must be assigned before any reader runs.
	 */
	public static ArrayList diffExpressedh1, alltrs;	
	public static HashMap  transcripts,  mrnas;

	public HashSet expressedgenes, allgenes, allclstrs;
	public HashMap clusters, motifmatchedDist, motifmatchedSum;	
	public HashMap simplerepeats = new HashMap(), alus = new HashMap(), junctions = new HashMap();	
	double[] expmax, expmin;
	
		
	/**
	 * Each line holds a cluster id, a skipped column, then transcript ids, and only ids present in
	 * mrnas are kept. Transcripts of the named cluster go to diffExpressedh1 and all others to
	 * alltrs. Nothing is cleared first, so repeated calls append.
	 */
	public void readcls(String filein, String clustername) {
		
		int count= 0;
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			String id ="";

			str = in.readLine();
			while (str != null) {
				StringTokenizer st1= new StringTokenizer(str, "\t");
				id =st1.nextToken().trim();
				st1.nextToken().trim();
				
				HashSet hset= new HashSet();
				while (st1.hasMoreTokens()) {
				
					String content =st1.nextToken().trim();
					if (mrnas.containsKey(content)) {
					
						hset.add(content);
						allclstrs.add(content);
						ArrayList mylist1=(ArrayList) mrnas.get(content);
						// Each mrnas value is a list whose first entry is a list holding the gene
						// label at index 1.
						String label=(String)((ArrayList) mylist1.get(0)).get(1);
						mRNA3 mymrna= new mRNA3(content,0.0,"h1");
						
						if (clustername.equals(id)){
							diffExpressedh1.add(mymrna);
							expressedgenes.add(label);
							allgenes.add(label);
						}
						else{
							alltrs.add(mymrna);
							allgenes.add(label);
						}
					}
					// count also includes members dropped for being absent from mrnas.
					count++;
				}
				// A repeated cluster id replaces the earlier set here, though its transcripts stay
				// in the lists.
				clusters.put(id, hset);
				str = in.readLine();
			}
			
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}
		
		System.out.println("number of cls :   " +clusters.size()+ "  "+count);
		System.out.println("number of trs in a cls :   " +diffExpressedh1.size()+ "  "+alltrs.size());
		System.out.println("number of genes :   " +expressedgenes.size()+ "  "+allgenes.size());		
				
		
	}	
	
	/**
	 * Re-splits the loaded clusters around another id without rereading the file. allgenes is not
	 * cleared and only grows. An unknown id leaves diffExpressedh1 empty and puts every transcript
	 * in alltrs.
	 */
	public void putonecls(String id){
		
		HashSet hset= (HashSet)clusters.get(id);
		
		diffExpressedh1.clear();
		expressedgenes.clear();
		alltrs.clear();
		
		Iterator iter= clusters.keySet().iterator();
		
		while (iter.hasNext()){
			
			String cl= (String)iter.next();

			if (id.equals(cl)){

				HashSet hset2= (HashSet)clusters.get(cl);
				Iterator iter2= hset2.iterator();
				while (iter2.hasNext()){

					String content =(String)iter2.next();
					ArrayList mylist1=(ArrayList) mrnas.get(content);
					String label=(String)((ArrayList) mylist1.get(0)).get(1);
					mRNA3 mymrna= new mRNA3(content,0.0,"h1");
					diffExpressedh1.add(mymrna);
					
					expressedgenes.add(label);
					allgenes.add(label);

				}

				
			}
			else{

				HashSet hset2= (HashSet)clusters.get(cl);
				Iterator iter2= hset2.iterator();
				while (iter2.hasNext()){

					String content =(String)iter2.next();
					ArrayList mylist1=(ArrayList) mrnas.get(content);
					String label=(String)((ArrayList) mylist1.get(0)).get(1);
					mRNA3 mymrna= new mRNA3(content,0.0,"h1");
					alltrs.add(mymrna);
					allgenes.add(label);

				}

			}
		
		}

		System.out.println();
		System.out.println("number of trs in a cls : "+id+"  " +diffExpressedh1.size()+ "  "+alltrs.size());
		System.out.println("number of genes :   " +expressedgenes.size()+ "  "+allgenes.size());		
				
		
	}	
	
	
	/**
	 * Each cluster gets two zeroed double[inx] arrays in motifmatchedDist and two double[2] arrays
	 * in motifmatchedSum. A repeated id resets them.
	 */
	public void readallcls(String filein, int inx) {
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			String id ="";
			int index = 0;
			
			str = in.readLine();
			// only the first two clusters of the file are read
			while (str != null&&index<2) {
				StringTokenizer st1= new StringTokenizer(str, "\t");
				id =st1.nextToken().trim();
				st1.nextToken().trim();
				
				HashSet hset= new HashSet();
				while (st1.hasMoreTokens()) {
				
					String content =st1.nextToken().trim();
					if (mrnas.containsKey(content)) {
					
						hset.add(content);
						allclstrs.add(content);
					}
				}
				clusters.put(id, hset);
				
				ArrayList mylist= new ArrayList();
				double[] temp1= new double[inx];
				double[] temp2= new double[inx];				
				mylist.add(temp1);
				mylist.add(temp2);
				
				motifmatchedDist.put(id, mylist);

				ArrayList mylist2= new ArrayList();
				double[] temp3= new double[2];
				double[] temp4= new double[2];				
				mylist2.add(temp3);
				mylist2.add(temp4);
				
				motifmatchedSum.put(id, mylist2);
				
				index++;
				str = in.readLine();
				
			}
			
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}
		
			System.out.println("number of cls :   " +clusters.size()+ "  "+allclstrs.size());
		
				
		
	}	
	
	/**
	 * Keeps the four numeric columns of transcripts already listed in allclstrs, so a cluster
	 * reader must run first. inx must be at least 4; slots past the fourth stay 0.0 and still
	 * count toward min and max.
	 */
	public void readmRNAs(String filein, int inx, double in_ppl ) {

		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			String str = "";
			
			int cout=0;
			int inx2= inx;
			// cut is only printed.
			double cut=in_ppl;
			expmax= new double[inx];
			expmin= new double[inx];
			
			// Minima start at 1 and maxima at 0, so a column whose values all exceed 1 reports a
			// minimum of 1.
			for (int i=0; i<inx; i++){
				expmin[i]=1;
			}
			
			// The first line is a header, and the second is the first data line. Fewer than two
			// lines make trim throw NullPointerException.
			str = in.readLine().trim();
			System.out.println(str);
			str = in.readLine().trim();
			System.out.println(str);
			
			cout= 0;
			while (str != null) {
				StringTokenizer st1= new StringTokenizer(str, "\t");
				
				int i=0;
				String content =st1.nextToken().trim();
				if (allclstrs.contains(content)) {
					st1.nextToken().trim();
				
					double h1elutr1= Double.parseDouble(st1.nextToken());
					double h1elutr2= Double.parseDouble(st1.nextToken());
					double h1cnstr1= Double.parseDouble(st1.nextToken());
					double h1cnstr2= Double.parseDouble(st1.nextToken());
					
					// duplicated transcripts are counted and skipped
					if (transcripts.containsKey(content)) {
						cout++;
					}
					else{
						
						double[] d1= new double[inx2];
						
						d1[0]= h1elutr1;
						d1[1]= h1elutr2;
						d1[2]= h1cnstr1;
						d1[3]= h1cnstr2;

						
						transcripts.put(content, d1);
						
						for (i=0; i<inx2; i++){
							
							if (expmin[i]>d1[i]){
								expmin[i]=d1[i];
							}
							if (expmax[i]<d1[i]){
								expmax[i]=d1[i];
							}
						}
					}
				}
				
				str = in.readLine();
			}
			
			in.close();
			System.out.println("After Reading is done! " +transcripts.size()+ "  cut: "+cut+" prune: "+cout);
			
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}
		
		
	}
	
	
	public void readtranscriptome(String filein) {
		
		
		int inx= 0;
		
		HashSet mrnaregions= new HashSet();
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			String substr= "";
			
			str = in.readLine();
				
			// Every line must have at least two characters, or substring throws
			// StringIndexOutOfBoundsException.
			substr = str.substring(0,2);
			
			// skip the "#!" header lines
			while (substr.equals("#!")){
				
				str = in.readLine();
				substr = str.substring(0,2);
				
			}
			System.out.println("First line: "+str);
			while (str != null) {
				
				StringTokenizer st1= new StringTokenizer(str, "\t");
				 String chrB= st1.nextToken();
				String chr= "chr"+chrB;
				
				String strand= st1.nextToken().trim().toLowerCase();
				
				String features= st1.nextToken().trim().toLowerCase();
				
				String startb= st1.nextToken();
				
				String endb= st1.nextToken();
		
				// The chr prefix is added before this test, so names containing GL or an
				// underscore are dropped.
				if (chr.indexOf("GL")<0&&chr.indexOf("_")<0){
					
					// The second column must equal protein_coding and the third must be exon.
					if (strand.equals("protein_coding")){
						
						if (features.equals("exon")){
							
							int startb2= Integer.parseInt(startb);
							int endb2= Integer.parseInt(endb);
							
							// Each chromosome maps to a flat list of alternating start and end, so
							// even indexes hold starts and odd indexes the matching ends.
							if (junctions.containsKey(chr)){
	
								ArrayList hashsets= (ArrayList)junctions.get(chr);
								
								hashsets.add(new Myint(startb2));
								hashsets.add(new Myint(endb2));

							}
								
							else {
								
								ArrayList hashsets= new ArrayList();
								
								hashsets.add(new Myint(startb2));
								hashsets.add(new Myint(endb2));
								
								junctions.put(chr, hashsets);
								
								
							}
							inx++;
						}
					}
					
				}

				
				str = in.readLine();
				
			} 
             
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}

		System.out.println("number of junctions :   " +junctions.size()+ " " +inx);
		
	}	
	
	/**
	 * Skips one header line and keys by the lowercased second column, while junctions keys keep
	 * the file's case behind a chr prefix. Start and end alternate as in junctions.
	 */
	public void readsimplerepeats(String filein) {
		
		
		int inx= 0;
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			
			str = in.readLine();
				
			str = in.readLine();
			
			while (str != null) {
				
				StringTokenizer st1= new StringTokenizer(str, "\t");
		st1.nextToken();
				
				String chr= st1.nextToken().trim().toLowerCase();
				
				String startb= st1.nextToken();
				String endb= st1.nextToken();
				
		
				if (chr.indexOf("_")<0){

					int startb2= Integer.parseInt(startb);
					int endb2= Integer.parseInt(endb);
						
					if (simplerepeats.containsKey(chr)){
	
						ArrayList hashsets= (ArrayList)simplerepeats.get(chr);
								
						hashsets.add(new Myint(startb2));
						hashsets.add(new Myint(endb2));

					}
								
					else {
								
						ArrayList hashsets= new ArrayList();
								
						hashsets.add(new Myint(startb2));
						hashsets.add(new Myint(endb2));
								
						simplerepeats.put(chr, hashsets);
								
								
					}
					inx++;

				}

				
				str = in.readLine();
				
			} 
             
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}

		System.out.println("number of simple repeats :   " +simplerepeats.size()+ " " +inx);
		
	}	

	
	/**
	 * After a header line, column 6 is the chromosome, columns 7 and 8 are start and end, and
	 * column 13 is the repeat family. skip counts chromosome names with an underscore.
	 */
	public void readsimplerepeatsrmsk(String filein) {
		
		
		int inx= 0;
		int skip= 0;
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			
			str = in.readLine();
				
			str = in.readLine();
			
			while (str != null) {
				
				StringTokenizer st1= new StringTokenizer(str, "\t");
		st1.nextToken();
		st1.nextToken();
		st1.nextToken();
		st1.nextToken();
		st1.nextToken();
				
				String chr= st1.nextToken().trim().toLowerCase();
				
				if (chr.indexOf("_")<0){

						String startb= st1.nextToken();
						String endb= st1.nextToken();
						int startb2= Integer.parseInt(startb);
						int endb2= Integer.parseInt(endb);
						st1.nextToken();
						st1.nextToken();
						st1.nextToken();
						st1.nextToken().trim().toLowerCase();
						
						// only repeats of the Alu family are kept
						if (st1.nextToken().trim().toLowerCase().equals("alu")){
								
							if (alus.containsKey(chr)){
			
								ArrayList hashsets= (ArrayList)alus.get(chr);
										
								hashsets.add(new Myint(startb2));
								hashsets.add(new Myint(endb2));
		
							}
										
							else {
										
								ArrayList hashsets= new ArrayList();
										
								hashsets.add(new Myint(startb2));
								hashsets.add(new Myint(endb2));
										
								alus.put(chr, hashsets);
										
										
							}

							inx++;
							
						}

				}
				else{
					
					skip++;
				}
				
				
				str = in.readLine();
				
			} 
             
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}

		System.out.println("number of alus :   " +alus.size()+ " " +inx+ " "+skip);
		
	}	

	
	
	public void readwritepart(String filein, String fileout, String depth1) {
	
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			BufferedWriter out= new BufferedWriter(new FileWriter(fileout));
			String str = "";
			String strn = "";
			
			int depth= Integer.parseInt(depth1);
			
			int countto=0;
			str = in.readLine().trim();
			
			StringTokenizer st1= new StringTokenizer(str, "\t");
			// The header row is written only when the first input line has six fields; otherwise
			// processing still continues.
			if (st1.countTokens()==6){
			strn="chrom\tposition\tq20_depth\tRefbase\tAltbase\tRefcnt\tAltcnt\tAlt_SB(pos/(pos+neg))\tAlt_ER(alt/q20depth)";
			strn= strn+'\n';
			out.write(strn);
System.out.println(str);
			}
			else {
				System.out.println("Wrong Head Line: "+st1.countTokens()+"  "+str);
			
			}
		
			
			// This line is the first data line, and the loop processes it. The input needs at
			// least two lines, since trim on a null end of file throws NullPointerException.
			str = in.readLine().trim();
			System.out.println(str);
			
			int errorerform= 0;
			int cout= 0;
			int error= 0;
			while (str != null) {
								
				st1= new StringTokenizer(str, "\t");	
				if (st1.countTokens()>=6){
					
					String chrome =st1.nextToken();
					String chrom =  "chr"+chrome;

					String coutrefref=chrome;					

					int position =Integer.parseInt(st1.nextToken());
					coutrefref=coutrefref+"\t"+position;
					
					String coutrefp=st1.nextToken().trim();
					
					// only positions with reference base A are reported
					if (coutrefp.equals("A")){
						st1.nextToken();
						
						String depthpick=st1.nextToken();							
						int depth1e= Integer.parseInt(depthpick);

						// Depth must be strictly above the threshold; a position at exactly the
						// threshold is dropped.
						if (depth1e>depth){
							
							coutrefref=coutrefref+"\t"+depth1e;	
								
							// base fields: base:count:n:x:y:forward:reverse
							if (st1.countTokens()==1){						
								
								String str2= st1.nextToken();
								StringTokenizer st1k= new StringTokenizer(str2,":");
								
								String reference=st1k.nextToken();
								
								// A single field whose base is not the reference is counted as a
								// format error.
								if (coutrefp.equals(reference)){
								
									String refcount= st1k.nextToken();

									int altcount= Integer.parseInt(refcount);
									
									// The value is parsed only to check that it is an integer. A
									// NumberFormatException is not caught by this method and
									// propagates to the caller.
									Integer.parseInt(st1k.nextToken());
									String altbase= "-";																		
									st1k.nextToken();
									st1k.nextToken();
									
									String refc5= st1k.nextToken();
									int sb1= Integer.parseInt(refc5);
									String refc6= st1k.nextToken();
									int sb2= Integer.parseInt(refc6);
								
									
									// For a lone reference field, Alt_SB is that base's forward
									// share: 3 forward and 1 reverse give 0.75. If both are 0, the
									// division is 0.0/0.0 and NaN is written.
									double ab_SB= sb1*1.0/(sb1*1.0+sb2*1.0);
									double ab_ER= 0.0;
									
									// The count from the single field goes to the Refcnt column,
									// Altcnt is 0 and Alt_ER stays 0.0.
									coutrefref= coutrefref+"\t"+coutrefp+"\t"+altbase+"\t"+altcount+"\t"+"0"+"\t"+ab_SB+"\t"+ab_ER;
									strn=coutrefref+'\n';
									out.write(strn);
									cout++;
								} else{
									errorerform++;
								}							
							
							}
							else if (st1.countTokens()==2){
								
								String reference=st1.nextToken();
								StringTokenizer st1k= new StringTokenizer(reference,":");
	
								String refc1= st1k.nextToken();
								int refcount= Integer.parseInt(st1k.nextToken());
								
								String altreq= st1.nextToken();
								StringTokenizer st1e= new StringTokenizer(altreq,":");
								
								String altbase= st1e.nextToken();
								int altcount= Integer.parseInt(st1e.nextToken());
								Integer.parseInt(st1e.nextToken());
								st1e.nextToken();
								st1e.nextToken();
								
								String refc6= st1e.nextToken();
								int sb1= Integer.parseInt(refc6);
								refc6= st1e.nextToken();
								int sb2= Integer.parseInt(refc6);
								
								double ab_SB= sb1*1.0/(sb1*1.0+sb2*1.0);
								// Alt_ER is the alternative count over the q20 depth, so 5 of 40
								// gives 0.125. The depth here exceeds the threshold, so with a
								// threshold of 0 or more the divisor is at least 1.
								double ab_ER= 1.0*altcount/(depth1e*1.0);
								
								// A line is written only when the first field is the reference A
								// and the second is G. Other alternatives are dropped without
								// being counted.
								if (coutrefp.equals(refc1)){
									
									if (altbase.equals("G")){
										coutrefref= coutrefref+"\t"+coutrefp+"\t"+altbase+"\t"+refcount+"\t"+altcount+"\t"+ab_SB+"\t"+ab_ER;
										strn=coutrefref+'\n';
										out.write(strn);
										cout++;
									}
								}
								else if (coutrefp.equals(altbase)){
									errorerform++;
								}
							}
						}
					}
				}
				else{
					
					error++;
					System.out.println("Wrong Line: "+st1.countTokens()+" "+str);
					
				}
				
				str = in.readLine();
				countto++;
			}
		
			in.close();
			out.close();
			System.out.println("After Reading is done! "+error+"  "+countto+"  "+cout+" "+errorerform);
                      
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}	

						
	}
	
	}
