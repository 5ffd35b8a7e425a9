import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Per-sample point lists, the chromosome sequence and the state locations are shared inputs that
 * must be loaded before any call.
 */
public class FilterDNAAtoG {

	/**
	 * These are the per-sample lists of Meth1, shared by all instances. Each must be sorted by pos
	 * ascending, since the scans stop at the first entry past the region.
	 */
	public static ArrayList h1pointMutations;
	public static ArrayList adspointMutations;
	public static ArrayList adiposepointMutations;
	public static ArrayList ipscpointMutations;
	public static ArrayList i90pointMutations;
	public static ArrayList ff1911pointMutations;
	public static ArrayList ff197pointMutations;
	public static ArrayList ff69pointMutations;
	public static ArrayList h9pointMutations;
	public static ArrayList i90ipscpointMutations;
	public static ArrayList ffbmp4pointMutations;
	public static ArrayList ffpointMutations;
	public static ArrayList h1bmp4pointMutations;
	public static ArrayList h9laurentpointMutations;
	public static ArrayList hsf1pointMutations;

	/**
	 * This is indexed by the same coordinates as pos and the state bounds.
	 */
	public static char[] chrseq;

	//transcription factor binding sites, keyed by type and then by chromosome
	public HashMap tfbindlocs;

	/**
	 * This must exist before the first call. It receives one float[2] per uncovered CpG.
	 */
	ArrayList allmethavesd;

	/**
	 * Orders Loc1 entries by position, ascending.
	 */
	private class LocComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Loc1 loc1 = (Loc1) o1;
			Loc1 loc2 = (Loc1) o2;
			// Never returns 0, so two equal positions would compare inconsistently. This holds
			// only because mapp lets each position into poss once, so no two entries share a
			// position.
			return loc1.position < loc2.position? -1 : 1;
		}
	}

	/**
	 * For one gene and one state type, this gathers the value of all 15 samples at each position
	 * in the region and passes them, with the states overlapping the region, to insideChroState.
	 * It also records every CpG in the region that no sample covers.
	 */
	public void expcomputeRelativeMethylNegstrandSeqmotif(CharSequence seq, mRNA3 g, ArrayList locpromstates,int cpgind,String chr,int prevh1point,int prevh9point,double pvalue,double pvaluediff,String m,boolean removeCpGIslands,double nsdpro,double nsdgenebody,String odorantTypeStr) {

		// The region is inclusive at both ends, from trst to promend. The state filter, every
		// sample scan and the final CpG scan all use these bounds.
		int ndash=g.reftr.trst;
		int ndashpro=g.reftr.promend;

		// odorantTypeStr must be a key of tfbindlocs, otherwise the next line throws
		// NullPointerException. A chromosome with no entry leaves the list empty, so nothing
		// further happens.
		HashMap mapLocsChrTmp=(HashMap)tfbindlocs.get(odorantTypeStr);
		ArrayList odorantTypeLocs=new ArrayList();
		if (mapLocsChrTmp.get(chr)!=null)
			odorantTypeLocs=(ArrayList)mapLocsChrTmp.get(chr);

		ArrayList odorantTypesBetweenrna=new ArrayList();
		// The states must be sorted by pos1 ascending, because the first state starting after
		// ndashpro ends the scan. A state is kept when it overlaps the region, meaning pos2 >=
		// ndash and pos1 <= ndashpro. With ndash=100 and ndashpro=200, states 50-150 and 150-300
		// are kept, 50-90 is skipped, and 250-400 stops the loop.
		for (int m5=0;m5<odorantTypeLocs.size();m5++)
		{
			CState tmp=(CState)odorantTypeLocs.get(m5);
			if (tmp.pos1 < ndash)
			{
				if (ndash <= tmp.pos2 && tmp.pos2 <= ndashpro)
					odorantTypesBetweenrna.add(tmp);
				else if (ndashpro < tmp.pos2)
					odorantTypesBetweenrna.add(tmp);
			}
			else if (ndash <= tmp.pos1 && tmp.pos1 <= ndashpro)
			{
				if (ndash <= tmp.pos2 && tmp.pos2 <= ndashpro)
					odorantTypesBetweenrna.add(tmp);
				else if (ndashpro < tmp.pos2)
					odorantTypesBetweenrna.add(tmp);
			}
			else 
				break;
		}

		//Only genes with at least one state of this type reaching into the promoter region are processed
		if (odorantTypesBetweenrna.size()>0)
		{
			ArrayList valueslocs=new ArrayList();
			HashMap mapp=new HashMap();
			ArrayList poss=new ArrayList();
			int adiposest=g.reftr.adiposest;
			// The scan starts at the index reftr holds for this sample. Entries before ndash are
			// skipped, and the first entry beyond ndashpro ends the loop, so the sample list must
			// be sorted by pos ascending. This sample owns slot 0 of inds.
			for (int i3=adiposest;i3<adiposepointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)adiposepointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;
					// With removeCpGIslands, positions that insidecpg places inside an island are
					// dropped here and never enter mapp.
					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocs.add(tmpd);
							String ttmp=String.valueOf(tqp);
							// Keying mapp by position string gives each position one Loc1 shared
							// by all samples. If the same sample repeats a position, the slot is
							// overwritten with the later entry's index.
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[0]=valueslocs.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[0]=valueslocs.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocs.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[0]=valueslocs.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[0]=valueslocs.size()-1;
						}
					}
				}
			}

			ArrayList valueslocsipsc=new ArrayList();
			int ipscst=g.reftr.ipscst;
			// This is the same scan as the first sample's, filling slot 1.
			for (int i3=ipscst;i3<ipscpointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ipscpointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsipsc.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[1]=valueslocsipsc.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[1]=valueslocsipsc.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsipsc.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[1]=valueslocsipsc.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[1]=valueslocsipsc.size()-1;
						}
					}
				}
			}


			ArrayList valueslocsads=new ArrayList();
			int adsst=g.reftr.adsst;
			// Same scan, slot 2.
			for (int i3=adsst;i3<adspointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)adspointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsads.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[2]=valueslocsads.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[2]=valueslocsads.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsads.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[2]=valueslocsads.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[2]=valueslocsads.size()-1;
						}
					}
				}
			}


			ArrayList valueslocsh1=new ArrayList();
			int h1st=g.reftr.h1st;
			// Same scan, slot 3.
			for (int i3=h1st;i3<h1pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)h1pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsh1.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[3]=valueslocsh1.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[3]=valueslocsh1.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsh1.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[3]=valueslocsh1.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[3]=valueslocsh1.size()-1;
						}
					}
				}
			}



			ArrayList valueslocsff1911=new ArrayList();
			int ff1911st=g.reftr.ff1911st;
			// Same scan, slot 4.
			for (int i3=ff1911st;i3<ff1911pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ff1911pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsff1911.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[4]=valueslocsff1911.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[4]=valueslocsff1911.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsff1911.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[4]=valueslocsff1911.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[4]=valueslocsff1911.size()-1;
						}
					}
				}
			}



			ArrayList valueslocsff197=new ArrayList();
			int ff197st=g.reftr.ff197st;
			// Same scan, slot 5.
			for (int i3=ff197st;i3<ff197pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ff197pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsff197.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[5]=valueslocsff197.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[5]=valueslocsff197.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsff197.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[5]=valueslocsff197.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[5]=valueslocsff197.size()-1;
						}
					}
				}
			}



			ArrayList valueslocsff69=new ArrayList();
			int ff69st=g.reftr.ff69st;
			// Same scan, slot 6.
			for (int i3=ff69st;i3<ff69pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ff69pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsff69.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[6]=valueslocsff69.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[6]=valueslocsff69.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsff69.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[6]=valueslocsff69.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[6]=valueslocsff69.size()-1;
						}
					}
				}
			}


			ArrayList valueslocsh9=new ArrayList();
			int h9st=g.reftr.h9st;
			// Same scan, slot 7.
			for (int i3=h9st;i3<h9pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)h9pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsh9.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[7]=valueslocsh9.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[7]=valueslocsh9.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsh9.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[7]=valueslocsh9.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[7]=valueslocsh9.size()-1;
						}
					}
				}
			}


			ArrayList valueslocsi90=new ArrayList();
			int i90st=g.reftr.i90st;
			// Same scan, slot 8.
			for (int i3=i90st;i3<i90pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)i90pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsi90.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[8]=valueslocsi90.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[8]=valueslocsi90.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsi90.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[8]=valueslocsi90.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[8]=valueslocsi90.size()-1;
						}
					}
				}
			}



			ArrayList valueslocsi90ipsc=new ArrayList();
			int i90ipscst=g.reftr.i90ipscst;
			// Same scan, slot 9.
			for (int i3=i90ipscst;i3<i90ipscpointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)i90ipscpointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsi90ipsc.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[9]=valueslocsi90ipsc.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[9]=valueslocsi90ipsc.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsi90ipsc.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[9]=valueslocsi90ipsc.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[9]=valueslocsi90ipsc.size()-1;
						}
					}
				}
			}




			ArrayList valueslocsffbmp4=new ArrayList();
			int ffbmp4st=g.reftr.ffbmp4st;
			// Same scan, slot 10.
			for (int i3=ffbmp4st;i3<ffbmp4pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ffbmp4pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsffbmp4.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[10]=valueslocsffbmp4.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[10]=valueslocsffbmp4.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsffbmp4.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[10]=valueslocsffbmp4.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[10]=valueslocsffbmp4.size()-1;
						}
					}
				}
			}




			ArrayList valueslocsff=new ArrayList();
			int ffst=g.reftr.ffst;
			// Same scan, slot 11.
			for (int i3=ffst;i3<ffpointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ffpointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsff.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[11]=valueslocsff.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[11]=valueslocsff.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsff.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[11]=valueslocsff.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[11]=valueslocsff.size()-1;
						}
					}
				}
			}


		
			ArrayList valueslocsh1bmp4=new ArrayList();
			int h1bmp4st=g.reftr.h1bmp4st;
			// Same scan, slot 12.
			for (int i3=h1bmp4st;i3<h1bmp4pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)h1bmp4pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsh1bmp4.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[12]=valueslocsh1bmp4.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[12]=valueslocsh1bmp4.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsh1bmp4.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[12]=valueslocsh1bmp4.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[12]=valueslocsh1bmp4.size()-1;
						}
					}
				}
			}


			
			ArrayList valueslocsh9laurent=new ArrayList();
			int h9laurentst=g.reftr.h9laurentst;
			// Same scan, slot 13.
			for (int i3=h9laurentst;i3<h9laurentpointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)h9laurentpointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsh9laurent.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[13]=valueslocsh9laurent.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[13]=valueslocsh9laurent.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsh9laurent.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[13]=valueslocsh9laurent.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[13]=valueslocsh9laurent.size()-1;
						}
					}
				}
			}


			
			ArrayList valueslocshsf1=new ArrayList();
			int  hsf1st=g.reftr.hsf1st;
			// Same scan, slot 14.
			for (int i3=hsf1st;i3<hsf1pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)hsf1pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (ndash <= tqp)
				{
					if (tqp > ndashpro)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocshsf1.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[14]=valueslocshsf1.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[14]=valueslocshsf1.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocshsf1.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[14]=valueslocshsf1.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[14]=valueslocshsf1.size()-1;
						}
					}
				}
			}

			// poss was filled one sample after another, so it is sorted here to visit positions in
			// ascending order.
			Collections.sort(poss,new LocComparator());

			for (int i3=0;i3<poss.size();i3++)
			{
				Loc1 tt=(Loc1)poss.get(i3);
				int width=61;
				int nontype=0;

				Meth1 tmpadipose=null;
				// A slot value of -1 or less means this sample had no value at the position.
				if (tt.inds[0] > -1)
				{
					tmpadipose=(Meth1)valueslocs.get(tt.inds[0]);
					char adiposestrand=tmpadipose.strand;	
				}
				else
					nontype++;

				Meth1 tmpipsc=null;
				if (tt.inds[1] > -1)
				{
					tmpipsc=(Meth1)valueslocsipsc.get(tt.inds[1]);
					char ipscstrand=tmpipsc.strand;		
				}
				else
					nontype++;

				Meth1 tmpads=null;
				if (tt.inds[2] > -1)
				{
					tmpads=(Meth1)valueslocsads.get(tt.inds[2]);
					char adsstrand=tmpads.strand;		
				}
				else
					nontype++;

				Meth1 tmph1=null;
				if (tt.inds[3] > -1)
				{
					tmph1=(Meth1)valueslocsh1.get(tt.inds[3]);
					char h1strand=tmph1.strand;			
				}
				else
					nontype++;

				Meth1 tmpff1911=null;
				if (tt.inds[4] > -1)
				{
					tmpff1911=(Meth1)valueslocsff1911.get(tt.inds[4]);
					char ff1911strand=tmpff1911.strand;		
				}

				Meth1 tmpff197=null;
				if (tt.inds[5] > -1)
				{
					tmpff197=(Meth1)valueslocsff197.get(tt.inds[5]);
					char ff197strand=tmpff197.strand;		
				}

				Meth1 tmpff69=null;
				if (tt.inds[6] > -1)
				{
					tmpff69=(Meth1)valueslocsff69.get(tt.inds[6]);
					char ff69strand=tmpff69.strand;	
				}

				Meth1 tmph9=null;
				if (tt.inds[7] > -1)
				{
					tmph9=(Meth1)valueslocsh9.get(tt.inds[7]);
					char h9strand=tmph9.strand;	
				}

				Meth1 tmpi90=null;
				if (tt.inds[8] > -1)
				{
					tmpi90=(Meth1)valueslocsi90.get(tt.inds[8]);
					char i90strand=tmpi90.strand;	
				}

				Meth1 tmpi90ipsc=null;
				if (tt.inds[9] > -1)
				{
					tmpi90ipsc=(Meth1)valueslocsi90ipsc.get(tt.inds[9]);
					char i90ipscstrand=tmpi90ipsc.strand;		
				}

				Meth1 tmpffbmp4=null;
				if (tt.inds[10] > -1)
				{
					tmpffbmp4=(Meth1)valueslocsffbmp4.get(tt.inds[10]);
					char ffbmp4strand=tmpffbmp4.strand;			
				}

				Meth1 tmpff=null;
				if (tt.inds[11] > -1)
				{
					tmpff=(Meth1)valueslocsff.get(tt.inds[11]);
					char ffstrand=tmpff.strand;			
				}

				Meth1 tmph1bmp4=null;
				if (tt.inds[12] > -1)
				{
					tmph1bmp4=(Meth1)valueslocsh1bmp4.get(tt.inds[12]);
					char h1bmp4strand=tmph1bmp4.strand;			
				}

				Meth1 tmph9laurent=null;
				if (tt.inds[13] > -1)
				{
					tmph9laurent=(Meth1)valueslocsh9laurent.get(tt.inds[13]);
					char h9laurentstrand=tmph9laurent.strand;			
				}

				Meth1 tmphsf1=null;
				if (tt.inds[14] > -1)
				{
					tmphsf1=(Meth1)valueslocshsf1.get(tt.inds[14]);
					char hsf1strand=tmphsf1.strand;			
				}

				//methylation fraction per sample, 0 where the sample has no value at this position
				double nope=0;
				if (tmpadipose!=null)
					nope=tmpadipose.mc*1.0/(tmpadipose.h*1.0);
				double adipose=nope;	

				nope=0;
				if (tmpipsc!=null)
					nope=tmpipsc.mc*1.0/(tmpipsc.h*1.0);
				double ipsc=nope;		

				nope=0;
				if (tmpads!=null)
					nope=tmpads.mc*1.0/(tmpads.h*1.0);
				double adsmeth=nope;

				nope=0;
				if (tmph1!=null)
					nope=tmph1.mc*1.0/(tmph1.h*1.0);
				double h1cpg=nope;	

				nope=0;					
				if (tmpff1911!=null)
					nope=tmpff1911.mc*1.0/(tmpff1911.h*1.0);		
				double ff1911=nope;

				nope=0;					
				if (tmpff197!=null)
					nope=tmpff197.mc*1.0/(tmpff197.h*1.0);		
				double ff197=nope;	

				nope=0;
				if (tmpff69!=null)
					nope=tmpff69.mc*1.0/(tmpff69.h*1.0);
				double ff69=nope;

				nope=0;
				if (tmph9!=null)
					nope=tmph9.mc*1.0/(tmph9.h*1.0);
				double h9cpg=nope;

				nope=0;
				if (tmpi90!=null)
					nope=tmpi90.mc*1.0/(tmpi90.h*1.0);
				double i90=nope;

				nope=0;		
				if (tmpi90ipsc!=null)
					nope=tmpi90ipsc.mc*1.0/(tmpi90ipsc.h*1.0);
				double i90ipsc=nope;

				nope=0;					
				if (tmpffbmp4!=null)
					nope=tmpffbmp4.mc*1.0/(tmpffbmp4.h*1.0);	
				double ffbmp4=nope;

				nope=0;
				if (tmpff!=null)
					nope=tmpff.mc*1.0/(tmpff.h*1.0);
				double ff=nope;

				nope=0;		
				if (tmph1bmp4!=null)
					nope=tmph1bmp4.mc*1.0/(tmph1bmp4.h*1.0);
				double h1bmp4=nope;

				nope=0;
				if (tmph9laurent!=null)
					nope=tmph9laurent.mc*1.0/(tmph9laurent.h*1.0);
				double h9laurent=nope;				

				nope=0;
				if (tmphsf1!=null)
					nope=tmphsf1.mc*1.0/(tmphsf1.h*1.0);
				double hsf1=nope;

				// The order must match the inds slots 0 to 14. A sample with no value enters as 0,
				// the same as a fully unmethylated one, so calmeansd always receives 15 values.
				double[] vsvl={adipose,ipsc,adsmeth,h1cpg,ff1911,ff197,ff69,h9cpg,i90,i90ipsc,ffbmp4,ff,h1bmp4,h9laurent,hsf1};
				double[] meansd=calmeansd(vsvl);
				// This runs once per position with a value in at least one sample, in ascending
				// order, together with the states that overlap the region.
				insideChroState(tt.position,odorantTypesBetweenrna,meansd);               
			}
			
			//CpG positions in the promoter region without any measured value
			for (int i3=ndash;i3<ndashpro+1;i3++)
			{
				// Positions already in mapp had a value in some sample and were handled above.
				if (!mapp.containsKey(String.valueOf(i3)))
				{
					if (removeCpGIslands)
					{
						// insidecpg is checked again because island positions were never put in
						// mapp, and would otherwise be counted here as unmeasured.
						boolean iscpg=insidecpg(chr,i3);
						// This reads chrseq[i3+1], so chrseq must reach at least ndashpro+1.
						// Positions index chrseq directly. A CpG is a C followed by a G, in either
						// case.
						if (!iscpg && (chrseq[i3]=='C' || chrseq[i3]=='c') && (chrseq[i3+1]=='G' || chrseq[i3+1]=='g'))
						{
							// Each CpG without a value adds a zeroed pair. The list is a field
							// that is never cleared here, so it grows across calls.
							allmethavesd.add(new float[2]);
						}
					}
					else
					{	
						// This is the same CpG test as in the island branch, with the first base
						// upper-cased instead of compared both ways.
						char cm=Character.toUpperCase(chrseq[i3]);
						if ((cm=='C') && (chrseq[i3+1]=='G' || chrseq[i3+1]=='g'))
						{
							allmethavesd.add(new float[2]);
						}
					}
				}
			}
		}

	}

}
