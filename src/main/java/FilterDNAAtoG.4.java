import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

public class FilterDNAAtoG {
	double expmax[];
	double expmin[];
	public static ArrayList refGenelist;//Ref transcripts
	public static ArrayList alltrs;//expressed trancripts
	public HashSet allgenes;
	/**
	 * mrnas maps id to a list of [chr, symbol, start, inclusive end, strand], one entry per line
	 * with that id. cdss and exons hold matching per-line lists.
	 */
	public static HashMap mrnaStrand;
	public static HashMap mrnas;
	public static HashMap cdss;
	public static HashMap exons;
	public static HashMap promoters;
	HashSet refgenetrs;
	HashMap chrotrmap;
	//chrotrmap	maps chr -> RefTr3 s in ArrayList

	//orders transcripts by end position, then by start position
	private class trPosComparator implements Comparator{
		/**
		 * Ties on both end and start return 1, never 0.
		 */
		public int compare(Object o1, Object o2){
			if (((RefTr3)o1).trend<((RefTr3)o2).trend) return -1;
			else if (((RefTr3)o1).trend==((RefTr3)o2).trend){
				if (((RefTr3)o1).trst<((RefTr3)o2).trst) return -1;
			else return 1;
			
			}
			else return 1;
		}
	}
	
	public void readrefGenemod(String fileName){
		BufferedReader br;
		try {
	         // Open the file
	         br = new BufferedReader(new FileReader(fileName));
	    	 String strLine = br.readLine();
	    	 
	    	 StringTokenizer st;
	    	 ArrayList inds;
	    	 
	         // Read File Line By Line
	         while (strLine != null)   {	        
	        	 // Tab columns: one skipped, id, chromosome, strand, tx start, tx end, cds start,
	        	 // cds end, exon count, exon starts, exon ends, one skipped, symbol.
	        	 st=new StringTokenizer(strLine,"\t");
	        	 inds=new ArrayList();

	        	 st.nextToken();
	        	 
	        	 String refgene=st.nextToken().trim();
	        	 String chr=st.nextToken().trim();
	        	 // A suffix after "_" is dropped, so "chr1_x" is filed under "chr1". A leading "_"
	        	 // is kept.
	        	 if(chr.indexOf("_")>0)chr=chr.substring(0,chr.indexOf("_"));
	        	 String strand=st.nextToken().trim();
	        	
	        	 String trst=st.nextToken().trim();
	        	 int start=Integer.parseInt(trst);
	        	 // Transcripts starting at or below 2000 are skipped entirely.
	        	 if(start>2000){
	        		 String trend=st.nextToken().trim();
	        		 int end=-1;
	        		 // The end becomes inclusive: 5000 becomes 4999.
	        		 end=Integer.parseInt(trend); end=end-1;trend=String.valueOf(end);
				
	        		 String cdsst=st.nextToken().trim();
	        		 String cdsend=st.nextToken().trim();
	        		 // Records whose cds start is not below cds end minus one are skipped, so
	        		 // equal cds bounds drop the transcript.
	        		 if(Integer.parseInt(cdsst)<(Integer.parseInt(cdsend)-1)){
	        		 cdsend=String.valueOf(Integer.parseInt(cdsend)-1);
	        		 String exonc=st.nextToken().trim();
				 String exonss=st.nextToken().trim();
				 String exones=st.nextToken().trim();
				 st.nextToken().trim(); String symbol=st.nextToken().trim();
				 String exon1=new StringTokenizer(exonss,",").nextToken();
				
				 // A mismatch is only reported; the transcript is still stored.
				 if(!trst.equals(exon1)){System.out.println("TSS is not equals to exon st: "+trst+"  "+exon1);}
				 RefTr3 tr=new RefTr3(refgene,chr,strand.charAt(0),start,end);
				 refgenetrs.add(refgene);
				 tr.symbol=symbol;
		
				 if(chrotrmap.containsKey(chr)){
					
					 (( (ArrayList)chrotrmap.get(chr))).add(tr);
				 }else{
					 ArrayList onetrlist=new ArrayList();
					 onetrlist.add(tr);
					 
					 chrotrmap.put(chr, onetrlist);
				 
				 }	
				 int ust5s=0,ust5e=0,ust3s=0,ust3e=0;
				
				 if(strand.equals("+")){
					 ust5s=start;
					 ust5e=Integer.parseInt(cdsst)-1;
					 // When the CDS starts at the transcript start, cdsst-1 falls before start and
					 // is clamped, leaving a one-base UTR.
					 if(ust5e<ust5s){ust5e=ust5s;}
					 tr.utr5st=ust5s;
					 tr.utr5end=ust5e;
					 ust3s=Integer.parseInt(cdsend)+1;
					 ust3e=end;
					 if(ust3s>ust3e){ust3s=ust3e;}
					 tr.utr3st=ust3s;tr.utr3end=ust3e;
					 
				 }else{
					 // On the minus strand the 5' UTR is the high-coordinate end, from just after
					 // the CDS to the transcript end.
					 ust5s=Integer.parseInt(cdsend)+1;
					 ust5e=end;
					 if(ust5e<ust5s){ust5s=ust5e;}
					
					 tr.utr5st=ust5s;
					 tr.utr5end=ust5e;
					 ust3s=start;
					 ust3e=Integer.parseInt(cdsst)-1;
					 if(ust3s>ust3e){ust3e=ust3s;}
					 tr.utr3st=ust3s;tr.utr3end=ust3e;
					 
				 }
				 ArrayList exonintinf=new ArrayList();
				 int exoncs=Integer.parseInt(exonc);
				 StringTokenizer st1=new StringTokenizer(exonss,",");
				 StringTokenizer st2=new StringTokenizer(exones,",");
				 for(int j=0;j<exoncs;j++){
					String exonst=st1.nextToken();String exone=st2.nextToken();
					int exonsti=Integer.parseInt(exonst); int exonei=Integer.parseInt(exone);
					// Exon ends become inclusive, matching end and cdsend.
					exonei=exonei-1;
					exonintinf.add(exonst);exonintinf.add(String.valueOf(exonei));
				 }
				 ArrayList exonr=new ArrayList(), intronr=new ArrayList();
				 if(strand.equals("+")){
					 // Both strands pass the lower-coordinate UTR first, so findexonRegion and
					 // findintronRegion always get the left UTR and then the right UTR, whichever
					 // strand the transcript is on.
					 exonr=findexonRegion(exonintinf,ust5s,ust5e,ust3s,ust3e);
					 intronr=findintronRegion(exonr,ust5s,ust5e,ust3s,ust3e);
				 }else{
					 exonr=findexonRegion(exonintinf,ust3s,ust3e,ust5s,ust5e);
					 intronr=findintronRegion(exonr,ust3s,ust3e,ust5s,ust5e);
				 }
				 
				 tr.exons=new int[exonr.size()];
				 tr.introns=new int[intronr.size()];
				 int exons_length = 0;
				 int introns_length = 0;

				 for(int k=0; k<exonr.size(); k++){
					 String oneexon = (String)exonr.get(k);
					 tr.exons[k] = Integer.parseInt(oneexon);
				 }
				 // exons holds start/end pairs; lengths count both ends, so a pair 100..199 adds
				 // 100.
				 int exn = tr.exons.length / 2;
				 for(int k=0; k<exn; k++){
					 exons_length = exons_length + (tr.exons[2*k+1] - tr.exons[2*k] + 1);
				 }
				 tr.exonlength = exons_length;
				 
				 
				 for(int k=0; k<intronr.size(); k++){
					 String oneintron = (String)intronr.get(k);
					 tr.introns[k] = Integer.parseInt(oneintron);
				 }
				 int inn = tr.introns.length / 2;
				 for(int k=0; k<inn; k++){
					 introns_length = introns_length + (tr.introns[2*k+1] - tr.introns[2*k] + 1);
				 }
				 tr.intronlength = introns_length;
				 
				 exonr.clear();
				 intronr.clear();
				}
	        	 }
	        	 
	            strLine = br.readLine();
	         }
	         //Close the input stream
	         br.close();
	     
	         }catch (FileNotFoundException e)
	         {System.out.println("File Stream Test: " + e);}
	      catch (IOException e)
	    	  {System.out.println("File IO Test: " + e);
	      }
		 Iterator it1=chrotrmap.keySet().iterator();
		 while(it1.hasNext()){
			 String oneChr=(String)it1.next();
			 // promoterset10000 scans neighbours by list position, so each chromosome list must be
			 // sorted by end and then by start before it runs.
			 Collections.sort((ArrayList)chrotrmap.get(oneChr), new trPosComparator());
		 }
		 //here set promoter
		 promoterset10000();
		 System.out.println("After read refGene file: "+refgenetrs.size()+"  "+chrotrmap.size());
	}
	
	public void promoterset2000(){
		Iterator it=chrotrmap.keySet().iterator();
		
		while(it.hasNext()){
			String onechrs=(String)it.next();
			ArrayList onecD=(ArrayList)chrotrmap.get(onechrs);
			RefTr3 t1;
			for(int i=0;i<onecD.size();i++){
				t1=(RefTr3)onecD.get(i);
				int inds=1;
				if(t1.strand=='+'){
					
					if(i!=0){
						RefTr3 t2=(RefTr3)onecD.get(i-inds);
						
						while(t2.trend>=t1.trst){
							inds++;
							if((i-inds)>=0){
							t2=(RefTr3)onecD.get(i-inds);}
							else{
								t1.promst=t1.trst-2000;
								if(t1.promst<0)t1.promst=0;
								t1.promend=t1.trst-1;
								break;
							}
						}
						// The gap threshold is 9999 here too, so a 5000-base gap gives a 4999-base
						// promoter, wider than the 2000-base default.
						if((t1.trst-t2.trend)>9999){
							t1.promst=t1.trst-2000;
						}else{
						t1.promst=t2.trend+1;
						}
						
						t1.promend=t1.trst-1;
					}else{
						
						t1.promst=t1.trst-2000;
						if(t1.promst<0)t1.promst=0;
						t1.promend=t1.trst-1;
					}
					
				}else{
					if(i!=(onecD.size()-1)){
						RefTr3 t2=(RefTr3)onecD.get(i+inds);
						
						while(t1.trend>=t2.trst){
							inds++;
							if((i+inds)==onecD.size()){
								t1.promst=t1.trend+1;
								t1.promend=t1.trend+2000;
								break;
							}
							t2=(RefTr3)onecD.get(i+inds);
						}
						if((t2.trst-t1.trend)>9999){
							t1.promend=t1.trend+2000;
						}else{
						t1.promend=t2.trst-1;
						}
						
						t1.promst=t1.trend+1;
					}else{
				
						t1.promst=t1.trend+1;
						t1.promend=t1.trend+2000;
					}
				}
				
			}
			
		}
	}
	public void promoterset10000(){
		Iterator it=chrotrmap.keySet().iterator();
		
		while(it.hasNext()){
			String onechrs=(String)it.next();
			ArrayList onecD=(ArrayList)chrotrmap.get(onechrs);
			RefTr3 t1;
			for(int i=0;i<onecD.size();i++){
				t1=(RefTr3)onecD.get(i);
				int inds=1;
				if(t1.strand=='+'){
					
					if(i!=0){
						RefTr3 t2=(RefTr3)onecD.get(i-inds);
						
						// Sorting is by end, so earlier entries end no later than this one; step
						// back past every neighbour whose end reaches this start.
						while(t2.trend>=t1.trst){
							inds++;
							if((i-inds)>=0){
							t2=(RefTr3)onecD.get(i-inds);}
							else{
								t1.promst=t1.trst-10000;
								if(t1.promst<0)t1.promst=0;
								t1.promend=t1.trst-1;
								break;
							}
						}
						// A gap over 9999 gives the full 10000-base window. Otherwise the promoter
						// begins just after the neighbour: start 50000 and neighbour end 45000
						// give 45001..49999.
						if((t1.trst-t2.trend)>9999){
							t1.promst=t1.trst-10000;
						}else{
						t1.promst=t2.trend+1;
						}
						
						t1.promend=t1.trst-1;
					}else{
						
						t1.promst=t1.trst-10000;
						if(t1.promst<0)t1.promst=0;
						t1.promend=t1.trst-1;
					}
					
				}else{
					if(i!=(onecD.size()-1)){
						RefTr3 t2=(RefTr3)onecD.get(i+inds);
						
						// On the minus strand the promoter lies past trend; step forward to the
						// first neighbour starting after it. The end is not capped at any
						// chromosome length.
						while(t1.trend>=t2.trst){
							inds++;
							if((i+inds)==onecD.size()){
								t1.promst=t1.trend+1;
								t1.promend=t1.trend+10000;
								break;
							}
							t2=(RefTr3)onecD.get(i+inds);
						}
						if((t2.trst-t1.trend)>9999){
							t1.promend=t1.trend+10000;
						}else{
						t1.promend=t2.trst-1;
						}
						
						t1.promst=t1.trend+1;
					}else{
				
						t1.promst=t1.trend+1;
						t1.promend=t1.trend+10000;
					}
				}
				
			}
			
		}
	}
	
	public void readrefGene(String fileName){
		BufferedReader br;
		try {
	         // Open the file
	         br = new BufferedReader(new FileReader(fileName));
	    	 String strLine = br.readLine();
	    	 
	    	 StringTokenizer st;
	    	 ArrayList inds;
	    	 
	         // Read File Line By Line
	         while (strLine != null)   {	        
	        	 st=new StringTokenizer(strLine,"\t");
	        	 inds=new ArrayList();

	        	 st.nextToken();
	        	 
	        	 String refgene=st.nextToken().trim();
	        	 String chr=st.nextToken().trim();
	        	 if(chr.indexOf("_")>0)chr=chr.substring(0,chr.indexOf("_"));
	        	 String strand=st.nextToken().trim();
	        	
	        	 String trst=st.nextToken().trim();
	        	 int start=Integer.parseInt(trst);
	        	 if(start>2000){
	        		 String trend=st.nextToken().trim();
	        		 int end=-1;
	        		 end=Integer.parseInt(trend); end=end-1;trend=String.valueOf(end);
				
	        		 String cdsst=st.nextToken().trim();
	        		 String cdsend=st.nextToken().trim();
	        		 if(Integer.parseInt(cdsst)<(Integer.parseInt(cdsend)-1)){
	        		 cdsend=String.valueOf(Integer.parseInt(cdsend)-1);
	        		 String exonc=st.nextToken().trim();
				 String exonss=st.nextToken().trim();
				 String exones=st.nextToken().trim();
				 st.nextToken().trim(); String symbol=st.nextToken().trim();
				 String exon1=new StringTokenizer(exonss,",").nextToken();
				
				 if(!trst.equals(exon1)){System.out.println("TSS is not equals to exon st: "+trst+"  "+exon1);}
				
				 //used to build the gene structure 
				 ArrayList onemRNA=null;
				 ArrayList onecds=null;
				 ArrayList oneexon=null;
				 // A repeated id appends a further entry instead of replacing the first, so index
				 // t in readmRNASeq matches the line order here.
				 if(mrnas.containsKey(refgene)){
					 onemRNA=(ArrayList)mrnas.get(refgene);
					 onecds=(ArrayList)cdss.get(refgene);
					 oneexon=(ArrayList)exons.get(refgene);
				 }else{
					 onemRNA=new ArrayList();
					 onecds=new ArrayList();
					 oneexon=new ArrayList();
				 }
					 
				 ArrayList onesemRNA=new ArrayList();
				 onesemRNA.add(chr); onesemRNA.add(symbol);
				 // trend is already decremented, so the stored end is inclusive.
				 onesemRNA.add(trst); onesemRNA.add(trend); onesemRNA.add(strand);
				 onemRNA.add(onesemRNA);
				 mrnas.put(refgene, onemRNA);
				 RefTr3 tr=new RefTr3(refgene,chr,strand.charAt(0),Integer.parseInt(trst),Integer.parseInt(trend));
				 refGenelist.add(tr);
				 
				 ArrayList onecds1=new ArrayList();
				 onecds1.add(cdsst); onecds1.add(cdsend);
				 onecds.add(onecds1);				 
				 cdss.put(refgene, onecds);
				 
				 ArrayList oneexon1=new ArrayList();
				 int exoncs=Integer.parseInt(exonc);
				 StringTokenizer st1=new StringTokenizer(exonss,",");
				 StringTokenizer st2=new StringTokenizer(exones,",");
				 for(int j=0;j<exoncs;j++){
					String exonst=st1.nextToken();String exone=st2.nextToken();
					int exonei=Integer.parseInt(exone);
					exonei=exonei-1;
					oneexon1.add(exonst);oneexon1.add(String.valueOf(exonei));
				 }
				 oneexon.add(oneexon1);
				 exons.put(refgene, oneexon);
				 
				
				}
	        	 }
	        	 
	            strLine = br.readLine();
	         }
	         //Close the input stream
	         br.close();
	     
	         }catch (FileNotFoundException e)
	         {System.out.println("File Stream Test: " + e);}
	      catch (IOException e)
	    	  {System.out.println("File IO Test: " + e);
	      }
	      Comparator coRefGene=new trPosComparator();
		 Collections.sort(refGenelist,coRefGene);
		 sectPromoter();
		 System.out.println("number of ref transcripts :  "+mrnas.size()+" "+cdss.size()+" "+exons.size()+"  "+mrnaStrand.size());
		 System.out.println("NM_001012276");
		 System.out.println(mrnas.get("NM_001012276"));
		 System.out.println(cdss.get("NM_001012276"));
		 System.out.println(exons.get("NM_001012276"));
		 System.out.println("NM_001012276-13259233");
		 System.out.println(mrnas.get("NM_001012276-13259233"));
		 System.out.println(cdss.get("NM_001012276-13259233"));
		 System.out.println(exons.get("NM_001012276-13259233"));
	}
	public void sectPromoter(){
		HashMap refgenes=new HashMap();
		Iterator it=mrnas.keySet().iterator();
		while(it.hasNext()){
			String th=(String)it.next();
			ArrayList ma=(ArrayList)mrnas.get(th);
			for(int k=0;k<ma.size();k++){
				ArrayList thisGene=(ArrayList)ma.get(k);
				String chr=(String)thisGene.get(0);
				String geneid=(String)thisGene.get(1);
				if(refgenes.get(chr)==null) refgenes.put(chr, new HashSet());
				HashSet temp=(HashSet)refgenes.get(chr);
				
				if(promoters.get(chr)==null) promoters.put(chr, new ArrayList());
				ArrayList probychr=(ArrayList)promoters.get(chr);

				// Deduplication is per chromosome by symbol (index 1), so only one isoform per
				// symbol and chromosome gets a promoter. HashMap iteration order decides which
				// one.
				if(!temp.contains(geneid)){
					char th1=((String)thisGene.get(4)).charAt(0);
					String thst=(String)thisGene.get(2);
					String thend=(String)thisGene.get(3);
					
					
					if(th1=='+'){
						int thst1=Integer.parseInt(thst);
						int thend1=Integer.parseInt(thend);
						int dis=0;
						int exktrn=findposPromoterinds(thisGene,th);
						int promst;
						if(exktrn<0){
							promst=thst1-2000;
						}else{
							// A neighbour more than 1999 bases upstream gives a 2000-base window;
							// a nearer one starts the promoter right after it, e.g. start 10000
							// with a neighbour at 9000 gives 9001..9999.
							if((thst1-exktrn)>1999){
								promst=thst1-2000;
							}else{
								promst=exktrn+1;
							}
						}
						int promend=thst1-1;
						if(promst<0)promst=0;
						probychr.add(geneid);
						// promoters holds flat triples per chromosome: symbol, promoter start,
						// promoter end, all as strings.
						probychr.add(String.valueOf(promst)); probychr.add(String.valueOf(promend));
						
					}else{
						int thst1=Integer.parseInt(thst);
						int thend1=Integer.parseInt(thend);
						int promst=thend1+1;
						int promend;int dis=0;
						int exktrn=findnegPromoterinds(thisGene,th);
						
						if(exktrn<0){
							promend=thend1+2000;
						}else{
							if((exktrn-thend1)>1999){
								promend=thend1+2000;
							}else{
							promend=exktrn-1;
							}
						}
						probychr.add(geneid);
						probychr.add(String.valueOf(promst)); probychr.add(String.valueOf(promend));
					}
					
					temp.add(geneid);
				}
				
			}
			
		}
		// This needs at least one chr1 record; otherwise get returns null and size() throws.
		System.out.println("sected promters: "+((ArrayList)promoters.get("chr1")).size());
		System.out.println("sected promters genes: "+((HashSet)refgenes.get("chr1")).size());
	}
	
	
	//here read mRNA seq
	
	public void readmRNASeq(String fileName, int GeneC, String genetype){
		BufferedReader br=null;
		try{ br = new BufferedReader(new FileReader(fileName));
		String strLine;
		StringTokenizer st;
		expmax=new double[GeneC];
		expmin=new double[GeneC];
		for(int i=0;i<GeneC;i++){
			// expmin starts at 1 and expmax at 0 for every one of the GeneC slots.
			expmin[i]=1;
		}
		// The first line is a header. The second is printed and then also processed as data. An
		// empty file makes trim throw on null, which is not caught.
		strLine = br.readLine().trim();
		System.out.println(strLine);
		strLine = br.readLine().trim();
		System.out.println(strLine);

		while (strLine != null)   {

			st=new StringTokenizer(strLine,"\t");
	       		int treads=0;
	       		String transcript_id =  st.nextToken().trim();
				// Only ids already loaded into mrnas are kept, so readrefGene must run first.
				if(mrnas.containsKey(transcript_id)){
					ArrayList arre = (ArrayList)mrnas.get(transcript_id);
	       		
					String gene_id = st.nextToken().trim();
					double adipose = Double.parseDouble(st.nextToken());
					double ipsc = Double.parseDouble(st.nextToken());
					double ads = Double.parseDouble(st.nextToken());
					double h1 = Double.parseDouble(st.nextToken());
					
					int nonz = 0;
					// nonz counts the zero values among the four samples.
					if(adipose==0) nonz++; if(ipsc==0) nonz++; if(ads==0) nonz++; if(h1==0) nonz++;
					
	       		// One mRNA3 is built per stored entry of this id, with isoid giving its position.
	       		for(int t=0;t<arre.size();t++){
					ArrayList tarr = (ArrayList)arre.get(t);
					String gse = (String)tarr.get(1);
	       				
	       			
					mRNA3 m = new mRNA3(transcript_id,h1,"h1");
					
					allgenes.add(gse);
					
					m.adipose = adipose; m.ads = ads; m.ipsc = ipsc;
					m.isoid = t;
					
					// A genetype other than the four names leaves diff unset here.
					if(genetype.equals("ads")){
						m.diff = ads;
					}else if(genetype.equals("adipose")){
						m.diff = adipose;
					}else if(genetype.equals("ipsc")){
						m.diff = ipsc;
					}else if(genetype.equals("h1")){
						m.diff = h1;
					}
					alltrs.add(m);
					}
				}
				strLine = br.readLine();
		}
		System.out.println("After Reading is done! "+alltrs.size());
		
		br.close();
		}catch (FileNotFoundException e){
			System.out.println("File Stream Test: " + e);}
			catch (IOException e)
			{System.out.println("File IO Test: " + e);
			}
	}
	
}
