import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;

public class FilterDNAAtoG{
		
	/**
	 * These static collections start as null, and the read methods that fill them expect the
	 * caller to create them first. The exception is i90pointMutations, which readi90Methylation
	 * creates itself.
	 */
	public static ArrayList i90pointMutations;
	public static ArrayList diffExpressedi90;
	public static ArrayList diffExpressedh1;
	public static ArrayList diffExpressedmid;
	public static HashMap proteins;
	public static HashMap proteinSeq;
	public static HashMap mrnas;
	public static HashMap codons;

	public HashMap motifmatchedDist;
	public HashMap motifmatchedSum;




	private class methPosComparator implements Comparator{
		// ArrayList sorter by pos, then strand
		public int compare(Object a, Object b){
			if(((Meth1) a).pos < ((Meth1) b).pos){
				return -1;
			}
			else if(((Meth1) a).pos == ((Meth1) b).pos){
				if(((Meth1)a).strand < ((Meth1)b).strand){
					return -1;
				}
				else {
					return 1;
				}
			}
			else{
				return 1;
			}
		}
	}
	
	
	/**
	 * Reads a tab-separated table with a header row; the columns are chromosome, position, strand,
	 * context, rate and coverage. It clears the given list and fills it with CG sites only, while
	 * CHG and CHH rows are only counted. A row with fewer than six fields throws
	 * NoSuchElementException, which is not caught here.
	 */
	public void
	readMethylation(String filename, String chr, ArrayList methylation)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(filename)); 
			
			String str = ""; 	// to save each line 
			
			int counter = 0; 	
			int numChr = 0 ;			
			int numCGMeth = 0; 
			int numchgMeth = 0;
			int numchhMeth = 0; 
			
			methylation.clear();
			
			lnr.readLine(); // read header
			str = lnr.readLine(); 	
			
			while (str != null)
			{
								
				StringTokenizer  st1 = new StringTokenizer(str, "\t"); 
				
				String chrhh = st1.nextToken().trim();
				String posMeth = st1.nextToken().trim();
				String strandhh = st1.nextToken().trim();
				String meth = st1.nextToken().trim();
				String rate = st1.nextToken().trim();
				String cov = st1.nextToken().trim();
				
				// Only sites covered more than twice, that is, coverage 3 or more, are kept.
				if ( Integer.parseInt(cov)> 2)
				{
					if (meth.equals("CG"))
					{
						methylation.add (new Meth1( Integer.parseInt(posMeth), '1', strandhh.charAt(0), Integer.parseInt(rate), Integer.parseInt(cov)  ));		
						numCGMeth ++;
					}
					else if (meth.equals("CHG"))	
					{
						numchgMeth ++;
						
					}
					else if (meth.equals("CHH"))	
					{
						numchhMeth ++;
						
					}
				}
					
				str = lnr.readLine(); 		
				counter ++; 
			}
			
			// Sorting after the loop leaves the list ordered by position, then by strand
			// character.
			Collections.sort(methylation, new methPosComparator());
			
			lnr.close(); 	
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		
	}
				
	
	/**
	 * Same columns as readMethylation, but every row is kept whatever its context or coverage, and
	 * the result replaces the static i90pointMutations list.
	 */
	public void
	readi90Methylation(String filename)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(filename)); 
			
			String str = ""; 	// to save each line 
			
			int counter = 0; 	
			int numChr = 0 ;			
			int numCGMeth = 0; 
			int numchgMeth = 0;
			int numchhMeth = 0; 
	
			i90pointMutations = new ArrayList();

			lnr.readLine(); // read header
			str = lnr.readLine(); 	

			
  			while (str != null)
			{
								
				StringTokenizer  st1 = new StringTokenizer(str, "\t"); 
				
				String chrhh = st1.nextToken().trim();
				String posMeth = st1.nextToken().trim();
				String strandhh = st1.nextToken().trim();
				String meth = st1.nextToken().trim();
				String rate = st1.nextToken().trim();
				String cov = st1.nextToken().trim();
		
				// The context counts feed only the summary line printed at the end.
				if (meth.equals("CG"))
				{
					numCGMeth ++;
				}
				else if (meth.equals("CHG"))	
				{
					numchgMeth ++;
				}
				else if (meth.equals("CHH"))	
				{
					numchhMeth ++;
				}
				
				
				i90pointMutations.add (new Meth1( Integer.parseInt(posMeth), '1', strandhh.charAt(0), Integer.parseInt(rate), Integer.parseInt(cov)  ));		
				
				if (counter==0)
				{
					System.out.println("first methylation in " + chrhh + "  " + posMeth + "  " + strandhh  + "  " + rate + "  " +  cov);
				}
					
				str = lnr.readLine(); 		
				counter ++; 
			}

			methPosComparator posComparator = new methPosComparator();

			Collections.sort(i90pointMutations, posComparator);
			
			lnr.close(); 	
			
			System.out.println("i90 methylation count " + i90pointMutations.size() + "  " + numCGMeth + "  " + numchgMeth + "  " + numchhMeth);
			
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		
	}


	/**
	 * Needs mrnas and the three diffExpressed lists created beforehand; they are static and start
	 * as null.
	 */
	public void
	readall(String filename)
	{
		int numberoftrans = 0;
		try
		{
            
			BufferedReader lnr = new BufferedReader(new FileReader(filename)); 
			
			String str = ""; 	// to save each line 
			
            lnr.readLine(); // read header
            
			str = lnr.readLine();
   
			while (str != null)
			{
				
				StringTokenizer  st1 = new StringTokenizer(str, "\t");
				
				String  mrna = st1.nextToken().trim();
				
				if (mrnas.containsKey(mrna))
				{
					ArrayList isoformids = (ArrayList)mrnas.get(mrna); 
					
					String strand = st1.nextToken().trim();
                    
					double i90logexp = Double.parseDouble(st1.nextToken().trim());
					double mx3mlogep = Double.parseDouble(st1.nextToken().trim());

					// One mRNA3 is added per entry in the transcript's isoform list, with isoid
					// set to that entry's index, so a transcript with three isoforms yields isoids
					// 0, 1 and 2.
					for (int m = 0; m < isoformids.size(); m++)
					{
                        mRNA3 h1isoform = new mRNA3(mrna, i90logexp, "h1");
                        
                        h1isoform.isoid = m;
                        
                        diffExpressedh1.add(h1isoform); 
					}
					// The total counts every data row, whether or not it is found in mrnas.
					numberoftrans++;
					
				}
				else
				{
					numberoftrans++;
				}
				
				str = lnr.readLine(); 		
				
				
			}
			
			lnr.close();
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
       
            System.out.println("number of expresed transcripts :   " + diffExpressedmid.size() + "  "
                               + diffExpressedh1.size() + "  " + diffExpressedi90.size());
            System.out.println("Total expresed transcripts :   " + numberoftrans);
	}
	
	
	
	
	/**
	 * The file is split into sections. A line containing "gene" after its first character starts a
	 * section named by its first field, and data rows are read only inside the section named
	 * samplename.
	 */
	public void
	readdiffexpressed(String filename, String samplename)
	{
		int numberoftrans = 0;
		try
		{
            
			BufferedReader lnr = new BufferedReader(new FileReader(filename)); 
			
			String str = ""; 	// to save each line 
            
            String type = "";
		    	
			// Short names map to the section titles: "h1" becomes "High h1" and "i90" becomes
			// "High i90".
			if (samplename.equals("h1"))
            {
                samplename = "High h1";
            }
            
			if (samplename.equals("i90"))
            {
                samplename = "High i90";
            }

			str = lnr.readLine();
   
			while (str != null)
			{
				// Because the test is indexOf > 0, a line that begins with "gene" is not treated
				// as a section header.
				if (str.indexOf("gene")>0)
				{
					StringTokenizer  st2 = new StringTokenizer(str, "\t");
					
					type = st2.nextToken().trim();
				}
				else if (type.equals(samplename))
				{

					StringTokenizer  st1 = new StringTokenizer(str, "\t");
				
					String  mrna = st1.nextToken().trim();
				
					if (mrnas.containsKey(mrna))
					{
						ArrayList isoformids = (ArrayList)mrnas.get(mrna); 
					
						String strand = st1.nextToken().trim();
                    
						double i90logexp = Double.parseDouble(st1.nextToken().trim());
						double mx3mlogep = Double.parseDouble(st1.nextToken().trim());

						for (int m = 0; m < isoformids.size(); m++)
						{
                            mRNA3 h1isoform = new mRNA3(mrna, i90logexp, "h1");
                          
                            h1isoform.isoid = m;
                            
                            diffExpressedh1.add(h1isoform); 
						}
						numberoftrans++;
					}
					else
					{
						numberoftrans++;
					}
				}
				str = lnr.readLine(); 		
			}
			lnr.close();
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
       
		System.out.println("number of expresed transcripts :   " + diffExpressedmid.size() + "  "
			+ diffExpressedh1.size() + "  " + diffExpressedi90.size());
		System.out.println("Total expresed transcripts :   " + numberoftrans);
	}
	
	public void
	readrefMrna(String mrnaName)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(mrnaName)); 
			
			String str = ""; 	// to save each line 
			
			int chr = 0; 	
			int positions = 157390473; 
			int counter = 0; 
						
			str = lnr.readLine(); 	
			
			while (str != null)
			{
				
				str = str.trim();
				if (str.substring(0,1).equals(">"))
				{
					StringTokenizer  st1 = new StringTokenizer(str);
					
					String qIndex = st1.nextToken().trim();
					qIndex = qIndex.substring(1);
					
					while (str != null && str.substring(0,1).equals(">")!=true)
					{
					}
				}
				str = lnr.readLine();
			}
			
			lnr.close();
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		System.out.println();
		
	}
	
	
	/**
	 * Each line holds an amino-acid field and a comma-separated codon list. Needs the static
	 * codons map created beforehand.
	 */
	public void
	readcodon(String name)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(name)); 
			
			String str = ""; 	// to save each line 
			
			
			
			str = lnr.readLine(); 	
			
			while (str != null)
			{
				StringTokenizer  st1 = new StringTokenizer(str, "\t");
				String protein = st1.nextToken().trim();
					
				// Keeps the text after the first slash; a field with no slash is kept whole, since
				// indexOf returns -1.
				protein = protein.substring(protein.indexOf("/")+1); 
				protein = protein.trim(); 
					
				String codon = st1.nextToken().trim();
				
				StringTokenizer  st2 = new StringTokenizer(codon, ",");
				
				while (st2.hasMoreTokens())
				{
					codon = st2.nextToken().trim();
						
					// A codon listed twice keeps the amino acid from the later line.
					codons.put (codon, protein); 
						
				}
				str = lnr.readLine(); 		
			}
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		System.out.println();
		
		System.out.println("number of codons : " + codons.size());
		
		// Spot checks of two lookups; null is printed for a codon the file lacks.
		System.out.println("GCT : " + codons.get("GCT"));
		System.out.println("TTC : " + codons.get("TTC"));
	}
	
	
	/**
	 * Fills proteins as name to id and proteinSeq as id to sequence. A repeated name keeps the
	 * last id. Both maps must exist beforehand.
	 */
	public void
	readProteinSeq(String proteinName)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(proteinName)); 
			String str = ""; 	// to save each line 
			
			str = lnr.readLine(); 	
			
			while (str != null)
			{
				StringTokenizer  st1 = new StringTokenizer(str, "\t");
				
				String id = st1.nextToken().trim();
				String name = st1.nextToken().trim();
				String seq = st1.nextToken().trim();
				
				proteins.put(name, id); 
				proteinSeq.put(id, seq);
				
				str = lnr.readLine(); 		
			}
			
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		
	}
	
	
	/**
	 * Reports each position where aas and trans differ, along with the matching codon from cds and
	 * dna. Residue i spans characters 3i to 3i+2, so i = 2 shows cds[6..8]. trans must be at least
	 * as long as aas.
	 */
	public void
	compareArray(char[] aas, char[] trans, char[] cds, char[] dna)
	{
		for (int i = 0; i < aas.length; i++)
		{
			if (aas[i] != trans[i])
			{
				System.out.println ("Diff AA : " + i + " : " + aas[i] + "  " + trans[i]);
				System.out.println ("Diff CDS: " + i + " : " + Arrays.toString (Arrays.copyOfRange(cds, i*3, i*3+3))
					+ "  " + Arrays.toString (Arrays.copyOfRange(dna, i*3, i*3+3)));
			}
		}
	}
	
	/**
	 * Reports each mismatch between cds and dna, with the nine characters from i-4 to i+4 around
	 * it. dna must be at least as long as cds.
	 */
	public void
	compareArray(char[] cds, char[] dna, double[] relativeplace)
	{
		for (int i = 0; i < cds.length; i++)
		{
			if (cds[i] != dna[i])
			{
				System.out.println ("Diff cds : " + i + " : " + cds[i] + "  " + dna[i]);
				System.out.println ("Diff DNA: " + i + " : " + Arrays.toString (Arrays.copyOfRange(cds, i-4, i-4+9))
					+ "  " + Arrays.toString (Arrays.copyOfRange(dna, i-4, i-4+9)));
			}
		}
	}
	
	
	
	
	/**
	 * Pearson correlation of a and b; b must be at least as long as a. For a = {1,2,3} and b =
	 * {2,4,6} it returns 1.0. A constant input or an empty array makes the result NaN.
	 */
	public double
	pccCalculation(double[] a, double[] b)
	{
		double sqrxValue = 0; 
		double sqryValue = 0;
		
		double sumxValue = 0; 
		double sumyValue = 0;
		
		double sumxyValue = 0;
		double sumxxValue = 0;
		double sumyyValue = 0;
		
		double pccComp = 0; 
		
		
		for (int i = 0; i < a.length; i++)
		{
			sumxValue = sumxValue + a[i]; 
			sumyValue = sumyValue + b[i]; 
		}
		// The means are taken first so that the second pass sums centred products.
		sumxValue = sumxValue/(a.length*1.0);
		sumyValue = sumyValue/(a.length*1.0);
		
		for (int i = 0; i < a.length; i++)
		{
			double sum1 = a[i]; 
			double sum2 = b[i]; 
			
			sumxyValue = sumxyValue + ( (sum1-sumxValue)*(sum2-sumyValue) );
			
			sumxxValue = sumxxValue + ( (sum1-sumxValue)*(sum1-sumxValue) );  
			
			sumyyValue = sumyyValue + ( (sum2-sumyValue)*(sum2-sumyValue) );
			
		}
		
		pccComp = sumxyValue/( Math.sqrt(sumxxValue)*Math.sqrt(sumyyValue) ); 
		
		return pccComp;
	}
	
	
	public char[]
	arrayConcat(char[] A, char[] B)
	{
		char[] dnaSum = new char[A.length + B.length];
		
		System.arraycopy(A,0,dnaSum,0,A.length);
		System.arraycopy(B,0,dnaSum,A.length,B.length);
		
		return dnaSum;
	}
	
	
public int[]
    arrayConcat(int[] A, int[] B)
    {
        int[] dnaSum = new int[A.length + B.length];
        
        System.arraycopy(A,0,dnaSum,0,A.length);
        System.arraycopy(B,0,dnaSum,A.length,B.length);
        
        return dnaSum;
    }
	
	public char[]
	arrayReverse(char[] Q)
	{
		char[] revQ = new char[Q.length];
		int p= Q.length-1;
		
		for (int i=0; i<Q.length; i++)
		{
			revQ[i]=Q[p];
			p--;
		}
		return revQ;
	}
	
	/**
	 * The complement is written back to front, so "AACg" becomes "CGTT". Output is always upper
	 * case, and any other character leaves '\0' in its slot.
	 */
	public char[]
	reverseComplement(char[] readSeq)
	{
		char[] readSeqRev = new char[readSeq.length];
		
		int p = readSeq.length-1;
		for (int i=0; i<readSeq.length; i++)
		{
			if (readSeq[i]=='A' || readSeq[i]=='a')
				readSeqRev[p]='T';
			else if (readSeq[i]=='G' || readSeq[i]=='g')
				readSeqRev[p]='C';
			else if (readSeq[i]=='C' || readSeq[i]=='c')
				readSeqRev[p]='G';
			else if (readSeq[i]=='T' || readSeq[i]=='t')
				readSeqRev[p]='A';
			
			p--;
		}
		return readSeqRev;
	}
	
	
	public double[]
	corrdistribution(ArrayList diffExpressed, int bb)
	{
		double start1 = 1.0;
		double end1 = -1.0;
		// With bb = 20 the bins are 0.1 wide, so 0.35 goes to bin floor(1.35 / 0.1) = 13. Values
		// must lie in [-1, 1]; anything below -1 gives a negative index.
		double binSize = (start1 - end1) / (bb*1.0); 	
		double[] distribution = new double[bb];
		
		for (int i = 0; i < diffExpressed.size(); i++)
		{			
			double vcalc = (Double)(diffExpressed.get(i)); 
			
			int group = (int)Math.floor((vcalc-end1)/binSize);
				
			// Exactly 1.0 would land in bin bb, one past the end, so it joins the top bin instead:
			// with bb = 20, floor(2.0 / 0.1) = 20 becomes 19.
			if (vcalc == 1.0)
			{
				group = group - 1;
			}
			
			// Values above 1.0, or ones that rounding pushes to bb, are folded into the top bin.
			if (group >= bb)
			{
				group = bb - 1;
			}
			
			distribution[group] ++; 
		}
		
		// An empty list makes every bin 0 / 0, which is NaN.
		double numDSum = (1.0) * diffExpressed.size(); 
		
		for (int k = 0; k < distribution.length; k++)
		{
			distribution[k] = distribution[k] / numDSum; 
		}
		
		return distribution; 
		
	}
	
	public double[]
	distribution(ArrayList diffExpressed, int bb)
	{
		double start1 = -10000.0;
		double end1 = 10000.0;
		double binSize = (start1 - end1) / (bb*1.0); 	
		double[] distribution = new double[bb];
		
		for (int i = 0; i < diffExpressed.size(); i++)
		{			
			double vcalc = (Double)(diffExpressed.get(i)); 
			
			int group = (int)Math.floor((vcalc-end1)/binSize);
				
			if (vcalc == start1)
			{
				group = group - 1;
			}
			
			distribution[group] ++; 
		}
		
		double numDSum = (1.0) * diffExpressed.size(); 
		
		for (int k = 0; k < distribution.length; k++)
		{
			distribution[k] = distribution[k] / numDSum; 
		}
		
		return distribution; 
		
	}
	
    
    /**
     * In both maps, each motif maps to a two-element list: index 0 holds the inside group and
     * index 1 the outside group. The sum arrays are {total, count}, and the written value is total
     * / count, or 10 when the count is 0. Every key of motifmatchedDist must also be in
     * motifmatchedSum.
     */
    public void
    writeTFbsFile(String name,int binnumbers)
    {
        try{
           
            BufferedWriter out = new BufferedWriter(new FileWriter(name));
            
            Set<String> motifs = motifmatchedDist.keySet();
            // Lines come out in HashMap key order, which is not fixed.
            for (String motiftype: motifs)
            {
                String moinformation = motiftype+"\t"+"insideBS";
                double[] mo  = (double[])((ArrayList)motifmatchedSum.get(motiftype)).get(0);
                System.out.println("check sum: " + mo[0] + "  " +  mo[1]);
                double mosum_ovx = 0;
                if (mo[1]>0){
                    mosum_ovx = mo[0]/mo[1];
                }
                else
                {
                    mosum_ovx = 10;
                }
                moinformation = moinformation + "\t" + mosum_ovx ;
                double[] motifsT  = (double[])((ArrayList)motifmatchedDist.get(motiftype)).get(0);
                double motifTnum = 0;
                for(int i = 0; i<motifsT.length;i++)
                {
                    motifTnum = motifTnum + motifsT[i];
                }
                for (int p = 0; p < motifsT.length; p++)
                {
                    // This normalises in place, so the stored counts become fractions. A bin array
                    // that sums to 0 turns into NaN.
                    motifsT[p]=(1.0)*motifsT[p]/motifTnum;
                    moinformation = moinformation + "\t" + motifsT[p];
                }
                out.write(moinformation + "\n");
                moinformation = motiftype+"\t"+"outsideBS";
                double[] motifl  = (double[])((ArrayList)motifmatchedSum.get(motiftype)).get(1);
                double motifb_umx = 0;
                if (motifl[1]>0){
                motifb_umx = motifl[0]/motifl[1];
                }
                else
                {
                motifb_umx = 10;
                }
                System.out.println("check unsum: " + motifl[0] + "  " +  motifl[1]);
                moinformation = moinformation + "\t" + motifb_umx ;
                double[] mtoutside  = (double[])((ArrayList)motifmatchedDist.get(motiftype)).get(1);
                double mtoutsideNum = 0;
                for(int i = 0; i<mtoutside.length;i++)
                {
                    mtoutsideNum = mtoutsideNum + mtoutside[i];
                }
                for (int p=0; p<mtoutside.length;p++)
                {
                    mtoutside[p] = (1.0)*mtoutside[p]/mtoutsideNum;
                    moinformation = moinformation+"\t"+mtoutside[p];
                }
                out.write(moinformation + "\n");
            }

            out.close();
            System.out.println("After writing: ");
        }
        catch (FileNotFoundException e )
        {
            System.out.println(" file not found");
        }
        catch (StringIndexOutOfBoundsException e)
        {
        }
        
        catch (IOException e)
        {
            System.out.println ("IO exception");
        }
        
    }

    /**
     * Same layout as writeTFbsFile, but each group gets two lines, the raw counts and then the
     * fractions, and the stored arrays are left unchanged. The second group is labelled "All".
     */
    public void
    writeTFbsnumberFile(String name,int binnumbers)
    {
        try{
            
            BufferedWriter out = new BufferedWriter(new FileWriter(name));
            
            Set<String> motifs = motifmatchedDist.keySet();
            for (String motiftype: motifs)
            {
                // moinformation holds the raw counts, motinum the bin probabilities
                String moinformation = motiftype+"\t"+"insideCS";
                String motinum = motiftype+"\t"+"insideCS";
                double[] mo  = (double[])((ArrayList)motifmatchedSum.get(motiftype)).get(0);
                System.out.println("check sum: " + mo[0] + "  " +  mo[1]);
                double mosum_ovx = 0;
                if (mo[1]>0){
                    mosum_ovx = mo[0]/mo[1];
                }
                else
                {
                    mosum_ovx = 10;
                }
                motinum = motinum + "\t" + mosum_ovx ;
                moinformation = moinformation + "\t" + mosum_ovx ;
                
                double[] motifsT  = (double[])((ArrayList)motifmatchedDist.get(motiftype)).get(0);
                double motifTnum = 0;
                for(int i = 0; i<motifsT.length;i++)
                {
                    motifTnum = motifTnum + motifsT[i];
                }
                for (int p = 0; p < motifsT.length; p++)
                {
                    // Dividing into a local leaves motifsT as raw counts for moinformation on the
                    // same pass.
                    double motifProb = motifsT[p]/motifTnum;
                    motinum = motinum + "\t" + motifProb;
                    moinformation = moinformation + "\t" + motifsT[p];
                }
                out.write(moinformation + "\n");
                out.write(motinum + "\n");

                moinformation = motiftype+"\t"+"All";
                motinum = motiftype+"\t"+"All";
                double[] motifl  = (double[])((ArrayList)motifmatchedSum.get(motiftype)).get(1);
                double motifb_umx = 0;
                if (motifl[1]>0){
                    motifb_umx = motifl[0]/motifl[1];
                }
                else
                {
                    motifb_umx = 10;
                }
                System.out.println("check unsum: " + motifl[0] + "  " +  motifl[1]);
                motinum = motinum + "\t" + motifb_umx ;
                moinformation = moinformation + "\t" + motifb_umx ;
                double[] mtoutside  = (double[])((ArrayList)motifmatchedDist.get(motiftype)).get(1);
                double mtoutsideNum = 0;
                for(int i = 0; i<mtoutside.length;i++)
                {
                    mtoutsideNum = mtoutsideNum + mtoutside[i];
                }
                for (int p=0; p<mtoutside.length;p++)
                {
                    double mtoutsideProb = mtoutside[p]/mtoutsideNum;
                    motinum = motinum+"\t"+mtoutsideProb;
                    moinformation = moinformation+"\t"+mtoutside[p];
                }
                out.write(moinformation + "\n");
                out.write(motinum + "\n");
            }
            
            out.close();
            System.out.println("After writing: ");
        }
        catch (FileNotFoundException e )
        {
            System.out.println(" file not found");
        }
        catch (StringIndexOutOfBoundsException e)
        {
        }
        
        catch (IOException e)
        {
            System.out.println ("IO exception");
        }
        
    }

}
