/*
 * Holds the static catalogue that the download task reads: parallel tables indexed by
 * [genre][audio] give each track a title string resource, a file name to save it as, and a
 * download URL, alongside image resource arrays. The URLs are built at class load by prefixing
 * each path with the host that getDomain assembles. A track is known only by its two indices, so
 * the same position in all three tables must describe the same track.
 */
package com.selnevo.ss;

public class Lists {

	/**
	 * Static fields are initialised in textual order, so this line has to stay above audio_links;
	 * placed after it, every link would be built from null and start with the text "null".
	 */
	static String domain_name=getDomain();
	
	static int[] gList={};
			
	/**
	 * Title string resources per genre: six rows, of which only row 0 has entries (34); rows 1 to
	 * 5 are empty, so any indexed read in them throws ArrayIndexOutOfBoundsException.
	 */
	static int[][] audio_display={
		{
			R.string.song1,R.string.song2,R.string.song3,R.string.song4,R.string.song5,R.string.song6,R.string.song7,R.string.song8,R.string.song9
			,R.string.song11,R.string.song12,R.string.song13,R.string.song14,R.string.song15,R.string.song16,R.string.song17,R.string.song18,R.string.song19
			,R.string.song20,R.string.song21,R.string.song22,R.string.song23,R.string.song24,R.string.song25,R.string.song26,R.string.song27,R.string.song28
			,R.string.song29,R.string.song30,R.string.song31,R.string.song32,R.string.song33,R.string.song34,R.string.song35
		},
		{
		},
		{			
		},
		{
		},
		{
		},
		{
		},
		
	};
	/**
	 * Name each track is written under inside the app's folder; row 0 has 34 names that match
	 * audio_display and audio_links position for position, and the task also uses them to find the
	 * file again when setting a tone.
	 */
	static String[][] audio_save_name={
		{
			
			"SABKA_MALIK_EK_HAI_SAI.mp3","SACHHA_NAAM_TERA.mp3","Sada_niranthar_Hari_gun_gaavo.mp3","SAI NATH_TERE_HAJARON_HAATH.mp3","SAI_ALLA_SAI_RAM.mp3"
			,"SAI_AMRUTDHARA_PART_1.mp3","SAI_AMRUTDHARA_PART_2.mp3","SAI_AMRUTDHARA_PART_3.mp3","SAI_AMRUTDHARA_PART_4.mp3","sai_baba_chale_aa_rahe_hain.mp3"
			,"SAI_BABA_DAYA_KARO.mp3","SAI_BABA_HAIN_NYARE.mp3","SAI_BABA_HUM_AAYE_HAIN_TERE_DARBAR.mp3","APANE_SAIBABA.mp3","apne_maa_baap.mp3"
			,"Aydhya_raadhe_raam_raam.mp3","BAAJE_RE_MURALIYA_BAAJE.mp3","BABA_JATE_DWAR_DWAR.mp3","Baba_Mohe_Dars_Dikhane.mp3","Baba_Teri_Yaad_Aye.mp3"
			,"babaji_padharo_more_angna.mp3","BADI_DOOR_SE_MAI_TERE.mp3","BADI_MANTO_SE.mp3","CHALO_RE_BHAKTO_SAI_KE_DWAR.mp3","DHUNI_SAI_RAM_SAI_RAM.mp3"
			,"DUM_DUM_DAMROO_BAAJE.mp3","EK_NAZAR_MEIN_KASHI.mp3","GEET_SAI_SUNATE_CHALO.mp3","JAHAN_BHI_DEKHUN_MAIN.mp3","JAI_JAI_SAI_RAM.mp3"
			,"JAPLE_SAI_RAM.mp3","JAPO_MAN_SAI_KA_NAAM.mp3","JAUNGA_NA_KHALI.mp3","JO_MAANGO_MIL_JAYEGA.mp3"
		},
		{
			
		},
		{
		},
		{
		},
		{
		},
		{
		},	
		
	};
	

	/**
	 * Full download URL per track, domain_name plus a path; the first 23 entries of row 0 sit
	 * under one folder and the last 11 under another, so the folder cannot be derived from the
	 * file name alone.
	 */
	static String[][] audio_links={
		{
			domain_name + "/bhaj/sai_baba_bhajan_top_501/SABKA_MALIK_EK_HAI_SAI.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/SACHHA_NAAM_TERA.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/Sada_niranthar_Hari_gun_gaavo.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/SAI NATH_TERE_HAJARON_HAATH.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/SAI_ALLA_SAI_RAM.mp3"
			,domain_name + "/bhaj/sai_baba_bhajan_top_501/SAI_AMRUTDHARA_PART_1.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/SAI_AMRUTDHARA_PART_2.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/SAI_AMRUTDHARA_PART_3.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/SAI_AMRUTDHARA_PART_4.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/sai_baba_chale_aa_rahe_hain.mp3"
			,domain_name + "/bhaj/sai_baba_bhajan_top_501/SAI_BABA_DAYA_KARO.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/SAI_BABA_HAIN_NYARE.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/SAI_BABA_HUM_AAYE_HAIN_TERE_DARBAR.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/APANE_SAIBABA.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/apne_maa_baap.mp3"
			,domain_name + "/bhaj/sai_baba_bhajan_top_501/Aydhya_raadhe_raam_raam.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/BAAJE_RE_MURALIYA_BAAJE.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/BABA_JATE_DWAR_DWAR.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/Baba_Mohe_Dars_Dikhane.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/Baba_Teri_Yaad_Aye.mp3"
			,domain_name + "/bhaj/sai_baba_bhajan_top_501/babaji_padharo_more_angna.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/BADI_DOOR_SE_MAI_TERE.mp3",domain_name + "/bhaj/sai_baba_bhajan_top_501/BADI_MANTO_SE.mp3",domain_name + "/bhaj/sai_baba_bhajan_mala/CHALO_RE_BHAKTO_SAI_KE_DWAR.mp3",domain_name + "/bhaj/sai_baba_bhajan_mala/DHUNI_SAI_RAM_SAI_RAM.mp3"
			,domain_name + "/bhaj/sai_baba_bhajan_mala/DUM_DUM_DAMROO_BAAJE.mp3",domain_name + "/bhaj/sai_baba_bhajan_mala/EK_NAZAR_MEIN_KASHI.mp3",domain_name + "/bhaj/sai_baba_bhajan_mala/GEET_SAI_SUNATE_CHALO.mp3",domain_name + "/bhaj/sai_baba_bhajan_mala/JAHAN_BHI_DEKHUN_MAIN.mp3",domain_name + "/bhaj/sai_baba_bhajan_mala/JAI_JAI_SAI_RAM.mp3"
			,domain_name + "/bhaj/sai_baba_bhajan_mala/JAPLE_SAI_RAM.mp3",domain_name + "/bhaj/sai_baba_bhajan_mala/JAPO_MAN_SAI_KA_NAAM.mp3",domain_name + "/bhaj/sai_baba_bhajan_mala/JAUNGA_NA_KHALI.mp3",domain_name + "/bhaj/sai_baba_bhajan_mala/JO_MAANGO_MIL_JAYEGA.mp3"
		},
		{
			
		},
		{
		},
		{
		},
		{
		},
		{
		},
	};
	
	
	/**
	 * One entry only, so just genre index 0 has an image in this array.
	 */
	static Integer[] genre_images={
		R.drawable.genre1_75
	};
	
	/**
	 * Also one entry, matching genre index 0.
	 */
	static Integer[] audio_images_512={		
		R.drawable.genre1
	};
	
	/**
	 * Empty, so any indexed read here throws.
	 */
	static Integer[] mThumbIds={		
		
	};
	
	static Integer[] images_full={		
		
	};	
 
	// builds the host by shifting each lowercase letter of the stored name back by one
	public static String getDomain(){
		String proto="http://";
		String name="bbejlftbs";
		String domain=".in";
		String name_final="";
		// Walks the stored name one character at a time and appends each one, changed or not, to
		// name_final.
		for (int i=0;i<name.length();i++){
			  char ch=name.charAt(i);
			  int ch_ascii=(int) ch;

			  // 97 to 122 is the range 'a' to 'z'; for example 'c' (99) becomes 'b' (98) and 'a'
			  // (97) becomes '`' (96), while digits, dots and capitals pass through unchanged.
			  if(ch_ascii>=97 && ch_ascii<=122)
			  {
			   ch=(char) (ch_ascii-1);
			  }
			  name_final+=ch;
		}
		
		
		return proto + name_final + domain;
	}

}
