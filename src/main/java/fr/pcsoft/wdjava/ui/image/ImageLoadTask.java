package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.debug.ErrorLog;

/**
 * Classe abstraite pour le chargement asynchrone de drawables
 */
public abstract class ImageLoadTask extends AsyncTask<Object,Object,Drawable>
{
  private final static String LOGTAG;

  static
  {
    char[] chars = "".toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 0x1d;
    }
    LOGTAG = decrypt(chars);
  }

  /**
   * Barre de progression pour le chargement asynchrone de l'image
   */
  public ProgressBar           progressBar = null;

  /**
   * La source d'image de l'action
   */
  public ImageSource           source      = null;

  /**
   * Constructeur de la classe ImageLoadTask.
   */
  public ImageLoadTask(ImageSource pSourceInfos)
  {
    source = pSourceInfos;
  }

  private static String decrypt(char[] pTable)
  {
    int max = pTable.length;
    final int[] CODE = new int[]{
                                 0x6b,
                                 0x78, 
                                 0x35,
                                 0x70,
                                 0x1d}; 
    
    for(int i=0;max>i;i++){
      pTable[i] ^= CODE[i%CODE.length];
    }
    return (new String(pTable)).intern();
  }
  
  private void removeProgressBar()
  {
    if (progressBar != null && progressBar.getParent() != null)
    {
      ((ViewGroup)progressBar.getParent()).removeView(progressBar);
    }
    progressBar = null;
  }
  
  /**
   * Methode qui est chargée d'appliquer la source bitmap au composant graphique correspondant en dehors du thread spécifié.
   * 
   * @param pDrawable le drawable construit.
   * @see #doInBackground(Object...)
   */
  protected void onLoaded(Drawable pDrawable)
  {
    clearTask();
  }

  protected abstract void showProgress(ProgressBar pBar);
  
  protected abstract void updateProgress(ProgressBar pBar);
  
  /**
   * Methode qui permet de charger le drawable depuis la source spécifié
   * 
   * @return le drawable chargé avec l'image.
   * @see #doInBackground(Object...)
   */
  private Drawable loadInBackground()
  {
    if (source == null)
    {
      return null;
    }
    source.run();
    try
    {
      return source.getDrawable();
    }
    catch (Exception e)
    {
      ErrorLog.error(LOGTAG, e);
    }
    return null;
  }

  
  /**
   * Methode qui permet d'annuler la tache de chargement de drawable.
   */
  public final void cancelTask()
  {
    removeProgressBar();
    cancel(true);
  }
  
  /**
   * Methode qui nettoie les objets enlacés aux composants et à la source de l'image.
   */
  protected void clearTask()
  {
    source = null;
    removeProgressBar();
  }
  
  /**
   * Methode qui rend la clé associé à la source
   * @return la clé de la source ou null
   */
  public final String getKey()
  {
    return source != null ? source.getKey() : null;
  }
        
  /**
   * Methode qui permet de rafraichir la progression de l'operation.
   */
  public final void refreshProgress()
  {
    if (progressBar != null)
    {
      updateProgress(progressBar);
    }
  }

  /*
   * (non-Javadoc)
   * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
   */
  @Override
  protected Drawable doInBackground(Object... pParams)
  {
    return loadInBackground();
  }
  
  /*
   * (non-Javadoc)
   * @see android.os.AsyncTask#onCancelled()
   */
  @Override
  protected void onCancelled()
  {
    clearTask();
  }

  /*
   * (non-Javadoc)
   * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
   */
  @Override
  protected void onPostExecute(Drawable pDrawable)
  {
    onLoaded(pDrawable);
  }

  /*
   * (non-Javadoc)
   * @see android.os.AsyncTask#onPreExecute()
   */
  @Override
  protected void onPreExecute()
  {
    if (progressBar != null)
    {
      if (progressBar.getParent() == null)
      {
        showProgress(progressBar);
      }
      updateProgress(progressBar);
    }
  }
}
