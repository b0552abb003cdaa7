/*
 * Describes the application project to the framework. The constructor creates one object per
 * window, sets the language and color palette, and registers the procedure collection and each
 * window under its name. declarerRessources links each source file name to a packaged resource id,
 * with a destination path for data and sound files. initCollections and terminaisonCollections
 * forward to the procedure collection's static setup and teardown. The other overrides answer the
 * framework's questions about names, icons and options with fixed values.
 */
package com.galranix.test4ap.wdgen;

import com.galranix.test4ap.R;

import fr.pcsoft.wdjava.support.SystemFunctions;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class GWDPtest_exam_AP extends WDProjet
{
    /**
     * The window objects are created once in the constructor and shared by their name registration
     * and by getters such as getFenAp.
     */
    public GWDFFEN_Fen000 mWD_FEN_Fen000;
    public GWDFFEN_ar mWD_FEN_ar;
    public GWDFFEN_APropos mWD_FEN_APropos;
    public GWDFFEN_ap mWD_FEN_ap;
    public GWDFFEN_ads mWD_FEN_ads;
    public GWDFFEN_is mWD_FEN_is;
    public GWDFFEN_cv mWD_FEN_cv;
    public GWDFFEN_sc mWD_FEN_sc;
    
    public GWDPtest_exam_AP() {
        this.mWD_FEN_Fen000 = new GWDFFEN_Fen000();
        this.mWD_FEN_ar = new GWDFFEN_ar();
        this.mWD_FEN_APropos = new GWDFFEN_APropos();
        this.mWD_FEN_ap = new GWDFFEN_ap();
        this.mWD_FEN_ads = new GWDFFEN_ads();
        this.mWD_FEN_is = new GWDFFEN_is();
        this.mWD_FEN_cv = new GWDFFEN_cv();
        this.mWD_FEN_sc = new GWDFFEN_sc();
        // Project language settings; code 178 is also passed to SystemFunctions.resetValue in trtInitProjet, so both must
        // change together.
        this.setLangueProjet(new int[] { 31 }, new int[] { 178 }, 31, false);
        // getInstance returns the collection's static instance, so the project registers the same
        // object that the collection's static procedures use.
        this.ajouterCollectionProcedures(GWDCPCOL_proc1.getInstance());
        this.setPaletteCouleurGabarit(new int[] { 3754721, 2531578, 7191649, 8759296, 13806676, 13206059, 11099384, 12084626, 12012126, 6639172, 10855829 });
        // The string is the name under which each window object is registered with the project; it
        // is distinct from the Java field name.
        this.ajouterFenetre("FEN_Fen000", this.mWD_FEN_Fen000);
        this.ajouterFenetre("FEN_ar", this.mWD_FEN_ar);
        this.ajouterFenetre("FEN_APropos", this.mWD_FEN_APropos);
        this.ajouterFenetre("FEN_ap", this.mWD_FEN_ap);
        this.ajouterFenetre("FEN_ads", this.mWD_FEN_ads);
        this.ajouterFenetre("FEN_is", this.mWD_FEN_is);
        this.ajouterFenetre("FEN_cv", this.mWD_FEN_cv);
        this.ajouterFenetre("FEN_sc", this.mWD_FEN_sc);
    }
    
    /**
     * The base class holds the running project, and the cast relies on GWDPtest_exam_AP$WDLanceur
     * naming this class as the project class.
     */
    public static GWDPtest_exam_AP getInstance() {
        return (GWDPtest_exam_AP)ms_instance;
    }
    
    /**
     * Unlike the public fields, this getter runs the window's checkOuverture before handing the
     * window out.
     */
    public final GWDFFEN_ap getFenAp() {
        this.mWD_FEN_ap.checkOuverture();
        return this.mWD_FEN_ap;
    }
    
    /**
     * The third argument is a destination path. It is empty for images and uses the ##FILES##
     * placeholder for raw data and sound files.
     */
    @Override
    protected void declarerRessources() {
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\VST01366.PNG?E5", R.drawable.vst01366_36_selector, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\SXP01380.PNG?E5", R.drawable.sxp01380_35_selector, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\CA_MYPHONE_RED.PNG?E5_2NP", R.drawable.ca_myphone_red_34_np2_selector, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\CA_MYPHONE_LIGHTGREEN.PNG?E5_2NP", R.drawable.ca_myphone_lightgreen_33_np2_selector, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\VST01051B.PNG?E5", R.drawable.vst01051b_32_selector, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\80 SALAMENDER0048.PNG?E5_2NP", R.drawable.a0_salamender0048_31_np2_selector, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\100 ACTIVOSX0048.PNG?E5_2NP", R.drawable.a00_activosx0048_30_np2_selector, "");
        // A vector image, so it is registered from the raw resources rather than the drawables.
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\IMG-GRANDE-ROUE.SVG", R.raw.img_grande_roue_29, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\6.PNG", R.drawable.a_28, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\5.PNG", R.drawable.a_27, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\4.PNG", R.drawable.a_26, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\3.PNG", R.drawable.a_25, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\2.PNG", R.drawable.a_24, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\1.PNG", R.drawable.a_23, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\VST01641.PNG?E5", R.drawable.vst01641_22_selector, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\MYAPPS.PNG", R.drawable.myapps_21, "");
        super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\80 SALAMENDER00481.PNG?E5_2NP", R.drawable.a0_salamender00481_20_np2_selector, "");
        // From here on, each raw data or sound file gets a destination whose last segment matches
        // its source name.
        super.ajouterFichierAssocie("zar4ap2sem", R.raw.zar4ap2sem_19, "##FILES##/zar4ap2sem");
        super.ajouterFichierAssocie("zis4ap2sem", R.raw.zis4ap2sem_18, "##FILES##/zis4ap2sem");
        super.ajouterFichierAssocie("zsc4ap0sem", R.raw.zsc4ap0sem_17, "##FILES##/zsc4ap0sem");
        super.ajouterFichierAssocie("zar4ap3sem", R.raw.zar4ap3sem_16, "##FILES##/zar4ap3sem");
        super.ajouterFichierAssocie("zcv4ap2sem", R.raw.zcv4ap2sem_15, "##FILES##/zcv4ap2sem");
        super.ajouterFichierAssocie("wrong.wav", R.raw.wrong_14, "##FILES##/wrong.wav");
        super.ajouterFichierAssocie("corr.wav", R.raw.corr_13, "##FILES##/corr.wav");
        super.ajouterFichierAssocie("zis4ap0sem", R.raw.zis4ap0sem_12, "##FILES##/zis4ap0sem");
        super.ajouterFichierAssocie("zar4ap1sem", R.raw.zar4ap1sem_11, "##FILES##/zar4ap1sem");
        super.ajouterFichierAssocie("zcv4ap3sem", R.raw.zcv4ap3sem_10, "##FILES##/zcv4ap3sem");
        super.ajouterFichierAssocie("zis4ap1sem", R.raw.zis4ap1sem_9, "##FILES##/zis4ap1sem");
        super.ajouterFichierAssocie("zsc4ap1sem", R.raw.zsc4ap1sem_8, "##FILES##/zsc4ap1sem");
        super.ajouterFichierAssocie("zsc4ap3sem", R.raw.zsc4ap3sem_7, "##FILES##/zsc4ap3sem");
        super.ajouterFichierAssocie("zar4ap0sem", R.raw.zar4ap0sem_6, "##FILES##/zar4ap0sem");
        super.ajouterFichierAssocie("zcv4ap1sem", R.raw.zcv4ap1sem_5, "##FILES##/zcv4ap1sem");
        super.ajouterFichierAssocie("zis4ap3sem", R.raw.zis4ap3sem_4, "##FILES##/zis4ap3sem");
        super.ajouterFichierAssocie("zsc4ap2sem", R.raw.zsc4ap2sem_3, "##FILES##/zsc4ap2sem");
        super.ajouterFichierAssocie("zcv4ap0sem", R.raw.zcv4ap0sem_2, "##FILES##/zcv4ap0sem");
        super.ajouterPolicePerso("Droid Arabic Naskh", "myfont_20.ttf", 0);
        super.ajouterPolicePerso("Droid Arabic Naskh", "myfont_20.ttf", 0);
    }
    
    @Override
    public int getIdIconeApplication() {
        return R.drawable.logo4ap_0;
    }
    
    @Override
    public int getIdNomApplication() {
        return R.string.app_name;
    }
    
    @Override
    public String getAdresseEmail() {
        return "developer@mail.example";
    }
    
    @Override
    public void initCollections() {
        // Runs the collection's declaration step, which must happen before its procedures are
        // used.
        GWDCPCOL_proc1.initDeclaration();
    }
    
    @Override
    public void terminaisonCollections() {
        // Runs the collection's termination step, mirroring initCollections.
        GWDCPCOL_proc1.initTerminaison();
    }
    
    @Override
    public boolean isModeAnsi() {
        return false;
    }
    
    @Override
    public boolean isUniteAffichageLogique() {
        return false;
    }
    
    @Override
    public boolean isActiveThemeMaterialDesign() {
        return true;
    }
    
    @Override
    public String getNomProjet() {
        return "test_exam_AP";
    }
    
    @Override
    public String getNomAPK() {
        return "test Examen 4AP";
    }
    
    @Override
    public String getVersionApplication() {
        return "2.0.5.0";
    }
    
    /**
     * An empty analysis name and password, with no WDM file below, mean the project declares no
     * analysis or model file.
     */
    @Override
    public String getNomAnalyse() {
        return "";
    }
    
    @Override
    public String getMotDePasseAnalyse() {
        return "";
    }
    
    @Override
    public String getFichierWDM() {
        return null;
    }
    
    @Override
    public boolean isAffectationTableauParCopie() {
        return true;
    }
    
    @Override
    public boolean isIgnoreErreurCertificatHTTPS() {
        return false;
    }
    
    /**
     * Called at project initialization; it sets a numbered flag and resets a numbered value
     * through SystemFunctions.
     */
    @Override
    public void trtInitProjet() {
        SystemFunctions.setFlag(19);
        SystemFunctions.resetValue(178);
    }
    
    @Override
    public String getPackageRacine() {
        return "com.example.test4ap";
    }
    
    @Override
    public String getIdentifiantAdMob() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }
}
