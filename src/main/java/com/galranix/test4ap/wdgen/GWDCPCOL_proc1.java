/*
 * Holds the project's global procedures: loading and showing an interstitial ad, shuffling the
 * rows of a two-dimensional array, and reading an encrypted data file into a string array. A
 * single static instance is created when the class loads and is returned by getInstance. The
 * project calls initDeclaration and initTerminaison on that instance. Each procedure opens with
 * initExecProcGlobale and closes with finExecProcGlobale in a finally block, so the closing call
 * runs even if the body throws. The ad object and request are static fields shared between calls,
 * so a show call only has an effect after an earlier load call.
 */
package com.galranix.test4ap.wdgen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fr.pcsoft.wdjava.support.CryptoFunctions;
import fr.pcsoft.wdjava.support.FileFunctions;
import fr.pcsoft.wdjava.support.HashFunctions;
import fr.pcsoft.wdjava.support.MessageFunctions;
import fr.pcsoft.wdjava.support.RandomFunctions;
import fr.pcsoft.wdjava.support.TextFunctions;
import fr.pcsoft.wdjava.support.ArrayFunctions;
import fr.pcsoft.wdjava.support.DebugTrace;
import fr.pcsoft.wdjava.support.SystemFunctions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.TypeCode;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauDynamique;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCPCOL_proc1 extends WDCollProcAndroid
{
    /**
     * Null until the first load call, then replaced by every later load call and read by the show
     * branch.
     */
    public static InterstitialAd interstitialAd;
    public static AdRequest adRequest;
    private static final GWDCPCOL_proc1 instance;
    
    public static final GWDCPCOL_proc1 getInstance() {
        return GWDCPCOL_proc1.instance;
    }
    
    public static void initDeclaration() {
        GWDCPCOL_proc1.instance.initDeclarationCollection();
        finDeclarationCollection();
    }
    
    public static void initTerminaison() {
        GWDCPCOL_proc1.instance.initTerminaisonCollection();
        finTerminaisonCollection();
    }
    
    /**
     * With a false argument, creates and starts loading a new interstitial for the current
     * activity. With true, shows the ad if one has finished loading and otherwise does nothing.
     */
    public static void fWD_callAds(final WDObjet wdAfficher) {
        GWDCPCOL_proc1.instance.initExecProcGlobale("CallAds");
        try {
            final WDObjet adUnitId = new WDChaineU();
            // The caller's argument is converted to a boolean before the branches test it.
            final WDObjet afficher = WDParametre.traiterParametre(wdAfficher, 1, false, TypeCode.BOOLEEN);
            adUnitId.setValeur(WDContexte.compact("1DE64D7442415C639AD94667DFF16C7379E956D364D4F700D4B549ADC0852E1CEE24952AE0031AA5F60DBFEC91CDD326F1E679CE1DFD5E16A8005D368E9D9892"));
            // When this flag is true, only a trace message is written and no ad object is created
            // or shown.
            if (SystemFunctions.getFalse().getBoolean()) {
                DebugTrace.write("Les publicit\u00e9s AdMob ne sont pas disponibles en mode simulateur.");
            }
            else if (afficher.opEgal(false)) {
                (GWDCPCOL_proc1.interstitialAd = new InterstitialAd(getActiviteEnCours())).setAdUnitId(adUnitId.getString());
                GWDCPCOL_proc1.adRequest = new AdRequest.Builder().build();
                GWDCPCOL_proc1.interstitialAd.loadAd(GWDCPCOL_proc1.adRequest);
            }
            else if (GWDCPCOL_proc1.interstitialAd != null && GWDCPCOL_proc1.interstitialAd.isLoaded()) {
                GWDCPCOL_proc1.interstitialAd.show();
            }
        }
        finally {
            finExecProcGlobale();
        }
    }
    
    /**
     * Returns a new dynamic array whose rows are the input's rows in random order. It numbers the
     * rows 1..n, shuffles those numbers, and copies input row indices[ligne] into result row
     * ligne. For example, with n = 3 and shuffled indices [2, 3, 1], result rows 1, 2 and 3
     * receive input rows 2, 3 and 1.
     */
    public static WDObjet fWD_melangeTab(final WDObjet wdTableau) {
        GWDCPCOL_proc1.instance.initExecProcGlobale("MelangeTab");
        WDObjet valeur = null;
        try {
            final WDObjet nbLignes = new WDEntier4();
            // The row count n comes from invoking the input's occurrence method; every loop below
            // runs from 1 to n.
            nbLignes.setValeur(wdTableau.invoquerMethode("fWD_occurrence", new String[] { "listeoccurrence", "tableauoccurrence", "tableoccurrence", "selecteuroccurrence", "zonerepeteeoccurrence", "tdboccurrence", "interrupteuroccurrence", "chaineoccurrence" }, null));
            valeur = new WDTableauDynamique();
            // Starting from the input's contents gives the result its size, so every cell assigned
            // below already exists.
            valeur.setValeur(wdTableau);
            // One-dimensional integer array of n elements, indexed from 1 like the loops.
            final WDObjet indices = new WDTableauSimple(1, new int[] { nbLignes.getInt() }, TypeCode.ENTIER4);
            final WDEntier4 finIndices = new WDEntier4(nbLignes);
            WDObjet i;
            for (i = new WDEntier4(1); i.opInfEgal(finIndices); i.opInc()) {
                indices.get(i).setValeur(i);
            }
            // Seeds the random generator before the shuffle.
            RandomFunctions.initHasard();
            ArrayFunctions.tableauMelange(indices);
            final WDEntier4 finLignes = new WDEntier4(nbLignes);
            WDObjet ligne;
            for (ligne = new WDEntier4(1); ligne.opInfEgal(finLignes); ligne.opInc()) {
                // Only columns 1 to 7 are reordered; any column after the seventh keeps the values
                // copied at the start, in the original row order.
                final WDEntier4 nbColonnes = new WDEntier4(7);
                WDObjet colonne;
                for (colonne = new WDEntier4(1); colonne.opInfEgal(nbColonnes); colonne.opInc()) {
                    valeur.get(ligne, colonne.getInt()).setValeur(wdTableau.get(indices.get(ligne), colonne.getInt()));
                }
            }
        }
        finally {
            finExecProcGlobale();
        }
        return valeur;
    }
    
    /**
     * Loads the file named by wdNomFichier from the data directory, decrypts it, decodes it as
     * UTF-8 and splits the text into the caller's array wdTableau. If any of these steps sets the
     * error flag, it shows an info message with the system error text instead and leaves the array
     * untouched.
     */
    public static void fWD_startb(final WDObjet wdNomFichier, final WDObjet wdTableau) {
        GWDCPCOL_proc1.instance.initExecProcGlobale("startb");
        try {
            final WDObjet donneesChiffrees = new WDBuffer();
            final WDObjet cle = new WDBuffer();
            final WDObjet donnees = new WDBuffer();
            final WDObjet texte = new WDChaineU();
            final WDObjet nomFichier = WDParametre.traiterParametre(wdNomFichier, 1, false, TypeCode.STRING);
            final WDObjet tableau = WDParametre.traiterParametreTableau(wdTableau, 2, false, new int[] { 1, 1 }, TypeCode.STRING, null);
            // completeRep adds a trailing separator if needed, so appending the file name gives a
            // valid path.
            donneesChiffrees.setValeur(FileFunctions.chargeBuffer(TextFunctions.completeRep(FileFunctions.repertoireDonnees().getString()).opPlus(nomFichier).getString()).getDonneeBinaire());
            // The key is a hash of a fixed string, so the same key is used for every file this
            // procedure reads.
            cle.setValeur(HashFunctions.hashChaine(0, new WDChaineU(WDContexte.compact("6399E245F4AA02F3A4E0D7922568DFC91AA63AB5C3D95E6FC35B217420288A21"))));
            donnees.setValeur(CryptoFunctions.decrypte(donneesChiffrees, cle, 1));
            texte.setValeur(TextFunctions.utf8VersChaine(donnees));
            // One check after the whole load, decrypt and decode chain, so the message cannot tell
            // which step failed.
            if (WDObjet.ErreurDetectee.getBoolean()) {
                MessageFunctions.info(WDContexte.compact("76EB73FB5F97B593CC3ED1F6477136B71ADEC8FE50130BC1C23C9ACA9395D63A27F2E2310A926294741BED2D74C14CB6"), new String[] { SystemFunctions.getErrorMessage().getString() });
            }
            else {
                // Fills the caller's array from the decrypted text using chaineVersTableau's
                // splitting rules.
                ArrayFunctions.chaineVersTableau(texte, tableau);
            }
        }
        finally {
            finExecProcGlobale();
        }
    }
    
    @Override
    public final WDProjet getProjet() {
        // The project singleton serves as both the owning project and the set this collection
        // belongs to.
        return GWDPtest_exam_AP.getInstance();
    }
    
    @Override
    public final IWDEnsembleElement getEnsemble() {
        return GWDPtest_exam_AP.getInstance();
    }
    
    @Override
    protected String getNomCollection() {
        // Name under which this collection is identified.
        return "COL_proc1";
    }
    
    static {
        instance = new GWDCPCOL_proc1();
    }
}
