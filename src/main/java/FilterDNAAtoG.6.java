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

public class FilterDNAAtoG {
	/**
	 * These lists are static, so every instance shares them. setmethstpos reads each one as sorted
	 * by pos.
	 */
	public static ArrayList h1pointMutations,adspointMutations,adiposepointMutations,ipscpointMutations,i90pointMutations;
	public static ArrayList ff1911pointMutations,ff197pointMutations,ff69pointMutations,h9pointMutations, i90ipscpointMutations;
	public static ArrayList ffbmp4pointMutations,ffpointMutations,h1bmp4pointMutations,h9laurentpointMutations,hsf1pointMutations;
	public static ArrayList  alltrs;
	public HashMap  motifmatchedDist, motifmatchedSum;
	public ArrayList checkcertainbin;
	public HashSet dbsnps=new HashSet();
	ArrayList allmethavesd;
	
	public void writeTFbsCCdistFile(String outputfname, int size){
		try{				
				BufferedWriter out = new BufferedWriter(new FileWriter(outputfname));
				out.write("mean\tsd\n");
				// Each element is a float array with the mean at index 0 and the sd at index 1,
				// written one pair per line under the header.
				for(int i=0;i<this.allmethavesd.size();i++){
					float [] ele = (float[]) this.allmethavesd.get(i);
					out.write( ""+ele[0]+"\t"+ele[1]+"\n");
						
				}
		
				out.close();
				
				System.out.println("After writing: ");
		
		} catch(FileNotFoundException _e){
			System.out.println(" file not found");
		} catch (StringIndexOutOfBoundsException _e) {
		} catch(IOException _e){
			System.out.println("IO exception");
		}
	}
	public void writeDirs(String outputfname, ArrayList posDir){
		try{				
				BufferedWriter out = new BufferedWriter(new FileWriter(outputfname));
				
				// One entry is written per line with no header, so an empty list leaves an empty
				// file.
				for(int i=0;i<posDir.size();i++){
					String dir=(String)posDir.get(i);
					out.write(dir+"\n");
						
				}
		
				out.close();
				
				
		
		} catch(FileNotFoundException _e){
			System.out.println(" file not found");
		} catch (StringIndexOutOfBoundsException _e) {
		} catch(IOException _e){
			System.out.println("IO exception");
		}
	}
	
	public void writeclsmotifFile(String outputfname, int size){
		try{				
				BufferedWriter out = new BufferedWriter(new FileWriter(outputfname));
				
				Iterator it = motifmatchedDist.keySet().iterator();
				while(it.hasNext()){
					String motifname = (String) it.next();
					// deal with matched
					String matchedstr = motifname+"\t"+ "matched";
						// Every key of motifmatchedDist must also be in motifmatchedSum. In both
						// lists the matched entry is at index 0 and the unmatched entry at index
						// 1, and each sum array needs at least two values.
						ArrayList mgetlist = (ArrayList) this.motifmatchedSum.get(motifname);
						double[] matchedcterms = (double[]) mgetlist.get(0); 
						double sum=0;double ratio=10.0;
						if(matchedcterms[1]>0){
							// The ratio stays 10.0 when the second term is zero or negative. Terms
							// {6, 4} give 1.5.
							ratio = matchedcterms[0]/matchedcterms[1];
						}
						matchedstr+=("\t"+ratio);
						
						double[] matchedvals=(double[]) ((ArrayList)this.motifmatchedDist.get(motifname)).get(0);
						sum=0;
						// This normalizes the stored array in place, so the map holds proportions
						// afterwards. Values {1, 3} are written as 0.25 and 0.75. An all-zero
						// array gives NaN for every entry.
						for(int i=0;i<matchedvals.length;i++){
							sum+=matchedvals[i];
						}
						for(int i=0;i<matchedvals.length;i++){
							matchedvals[i] = matchedvals[i]/sum;
							matchedstr+=("\t"+matchedvals[i]);
						}
						out.write(matchedstr+"\n");
						
						// deal with unmatched
						String unmatchedstr = motifname+"\t"+ "unmatched";
						mgetlist = (ArrayList) this.motifmatchedSum.get(motifname);
						double[] unmatchedcterms = (double[]) mgetlist.get(1); 
						sum=0;ratio=10.0;
						if(unmatchedcterms[1]>0){
							ratio = unmatchedcterms[0]/unmatchedcterms[1];
						}
						unmatchedstr+=("\t"+ratio);
						
						double[] unmatchedvals=(double[]) ((ArrayList)this.motifmatchedDist.get(motifname)).get(1);
						sum=0;
						for(int i=0;i<unmatchedvals.length;i++){
							sum+=unmatchedvals[i];
						}
						for(int i=0;i<unmatchedvals.length;i++){
							unmatchedvals[i] = unmatchedvals[i]/sum;
							unmatchedstr+=("\t"+unmatchedvals[i]);
						}
						out.write(unmatchedstr+"\n");		
				}
		
				out.close();
				
				System.out.println("After writing: ");
		
		} catch(FileNotFoundException _e){
			System.out.println(" file not found");
		} catch (StringIndexOutOfBoundsException _e) {
		} catch(IOException _e){
			System.out.println("IO exception");
		}
	}
	public void writecertainbinFile(String outputfname){
		try{				
				BufferedWriter out = new BufferedWriter(new FileWriter(outputfname));
				// Entries come in pairs, the exp row at an even index and the met row at the next
				// odd index. A trailing unpaired entry is dropped by the integer division.
				int numofcells =this.checkcertainbin.size()/2;
				for(int i=0;i<numofcells;i++){
					double[] expterms = (double[]) this.checkcertainbin.get(2*i);
					double[] metterms = (double[]) this.checkcertainbin.get(2*i+1);
					// Each array must hold at least four values, and only the first four are
					// written.
					out.write("exp\t"+expterms[0]+"\t"+expterms[1]+"\t"+expterms[2]+"\t"+expterms[3]+"\n");
					out.write("met\t"+metterms[0]+"\t"+metterms[1]+"\t"+metterms[2]+"\t"+metterms[3]+"\n");
				}
				
				out.close();
				
				System.out.println("After writing: ");
		
		} catch(FileNotFoundException _e){
			System.out.println(" file not found");
		} catch (StringIndexOutOfBoundsException _e) {
		} catch(IOException _e){
			System.out.println("IO exception");
		}
	}
	
	/**
	 * For each transcript on curchr, this sets a start index into all fifteen point lists.
	 * Transcripts on other chromosomes are left untouched.
	 */
	public void setmethstpos(String curchr){

		for(int i=0;i<alltrs.size();i++){
			mRNA3 mR=(mRNA3)alltrs.get(i);
		if(curchr.equals(mR.reftr.chromosome)){
			
			// Each scan below needs its list sorted by ascending pos. It stops at the first pair
			// m1, m2 that brackets the anchor. The anchor is promst on the '+' strand and trst on
			// any other strand.
			for(int j=0;j<adiposepointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.adiposepointMutations.get(j);
				Meth1 m2 = (Meth1) this.adiposepointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						// The stored index is one before the left bracket, with 0 as the floor.
						// For positions 100, 200, 300 and promst 250 the bracket is j=1, so 0 is
						// stored. If no pair brackets the anchor, or the list has fewer than two
						// entries, the field keeps its previous value.
						if(j==0)
							mR.reftr.adiposest=j;
						else
							mR.reftr.adiposest=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.adiposest=j;
						else
							mR.reftr.adiposest=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<ipscpointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ipscpointMutations.get(j);
				Meth1 m2 = (Meth1) this.ipscpointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ipscst=j;
						else
							mR.reftr.ipscst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ipscst=j;
						else
							mR.reftr.ipscst=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<adspointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.adspointMutations.get(j);
				Meth1 m2 = (Meth1) this.adspointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.adsst=j;
						else
							mR.reftr.adsst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.adsst=j;
						else
							mR.reftr.adsst=j-1;
						break;
					}
				}
			}
			for(int j=0;j<h1pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.h1pointMutations.get(j);
				Meth1 m2 = (Meth1) this.h1pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.h1st=j;
						else
							mR.reftr.h1st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.h1st=j;
						else
							mR.reftr.h1st=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<i90pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.i90pointMutations.get(j);
				Meth1 m2 = (Meth1) this.i90pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.i90st=j;
						else
							mR.reftr.i90st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.i90st=j;
						else
							mR.reftr.i90st=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<ff1911pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ff1911pointMutations.get(j);
				Meth1 m2 = (Meth1) this.ff1911pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ff1911st=j;
						else
							mR.reftr.ff1911st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ff1911st=j;
						else
							mR.reftr.ff1911st=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<ff197pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ff197pointMutations.get(j);
				Meth1 m2 = (Meth1) this.ff197pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ff197st=j;
						else
							mR.reftr.ff197st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ff197st=j;
						else
							mR.reftr.ff197st=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<ff69pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ff69pointMutations.get(j);
				Meth1 m2 = (Meth1) this.ff69pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ff69st=j;
						else
							mR.reftr.ff69st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ff69st=j;
						else
							mR.reftr.ff69st=j-1;
						break;
					}
				}
			}

			for(int j=0;j<h9pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.h9pointMutations.get(j);
				Meth1 m2 = (Meth1) this.h9pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.h9st=j;
						else
							mR.reftr.h9st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.h9st=j;
						else
							mR.reftr.h9st=j-1;
						break;
					}
				}
			}
		
			for(int j=0;j<i90ipscpointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.i90ipscpointMutations.get(j);
				Meth1 m2 = (Meth1) this.i90ipscpointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.i90ipscst=j;
						else
							mR.reftr.i90ipscst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.i90ipscst=j;
						else
							mR.reftr.i90ipscst=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<ffbmp4pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ffbmp4pointMutations.get(j);
				Meth1 m2 = (Meth1) this.ffbmp4pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ffbmp4st=j;
						else
							mR.reftr.ffbmp4st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ffbmp4st=j;
						else
							mR.reftr.ffbmp4st=j-1;
						break;
					}
				}
			}
			for(int j=0;j<ffpointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ffpointMutations.get(j);
				Meth1 m2 = (Meth1) this.ffpointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ffst=j;
						else
							mR.reftr.ffst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ffst=j;
						else
							mR.reftr.ffst=j-1;
						break;
					}
				}
			}
		for(int j=0;j<h1bmp4pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.h1bmp4pointMutations.get(j);
				Meth1 m2 = (Meth1) this.h1bmp4pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.h1bmp4st=j;
						else
							mR.reftr.h1bmp4st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.h1bmp4st=j;
						else
							mR.reftr.h1bmp4st=j-1;
						break;
					}
				}
			}
		for(int j=0;j<h9laurentpointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.h9laurentpointMutations.get(j);
				Meth1 m2 = (Meth1) this.h9laurentpointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.h9laurentst=j;
						else
							mR.reftr.h9laurentst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.h9laurentst=j;
						else
							mR.reftr.h9laurentst=j-1;
						break;
					}
				}
			}
		for(int j=0;j<hsf1pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.hsf1pointMutations.get(j);
				Meth1 m2 = (Meth1) this.hsf1pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.hsf1st=j;
						else
							mR.reftr.hsf1st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.hsf1st=j;
						else
							mR.reftr.hsf1st=j-1;
						break;
					}
				}
			}
		}
		}
		
	}
	
	
	public void ReadDbsnp(String inputnamerep){
		try{
			BufferedReader in = new BufferedReader(new FileReader( inputnamerep));
			System.out.println("Reading file: "+ inputnamerep);
			
			String line = "";
			line=in.readLine().trim();
			// Header lines are skipped up to and including the one containing "#CHROM". Data
			// starts on the next line.
			while(line.indexOf("#CHROM")<0){
					line=in.readLine();
			}
			int size=0;
			line=in.readLine().trim();
			while(line!=null){
					StringTokenizer st = new StringTokenizer(line,"\t");
					String chr = st.nextToken();
					String st1="",st2="";
					String rs="",alt="";
					st1 = st.nextToken();
					rs=st.nextToken();
					String st4 = st.nextToken();
					
					alt=st.nextToken();
					// The key is "chromosome:position" built from the first two tab-separated
					// fields. A line with fewer than five fields makes nextToken throw
					// NoSuchElementException. Repeated positions collapse in the set, so size can
					// exceed dbsnps.size().
					String all = chr+":"+st1;
					dbsnps.add(all);
					size++;
				line = in.readLine();
			}
			in.close();
			System.out.println("DBSNP size: "+size+"  "+dbsnps.size());
			
			

		}catch (FileNotFoundException e){
			System.out.println("File Stream Test: "+e);
		} catch(IOException e){
			System.out.println("File IO Test: "+e);
		}
	
	}
	
	public void clearAllArray(){
		for(int i=0;i<20;i++){
		}
	}
}
