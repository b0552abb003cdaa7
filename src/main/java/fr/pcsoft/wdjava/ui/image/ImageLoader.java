package fr.pcsoft.wdjava.ui.image;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.ErrorLog;
import fr.pcsoft.wdjava.core.platform.DeviceUtils;
import fr.pcsoft.wdjava.core.platform.TextHelper;
import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.core.version.ApiLevel;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.image.drawable.FrameAnimationDrawable;
import fr.pcsoft.wdjava.ui.image.drawable.RoundedDrawable;
import fr.pcsoft.wdjava.ui.image.vector.VectorImage;
import fr.pcsoft.wdjava.ui.image.vector.CachedVectorDrawable;
import fr.pcsoft.wdjava.ui.utils.ScreenUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.CRC32;

/**
 * Classe et méthodes pour le chargement et la conversion d'images
 */
public final class ImageLoader
{
  private final static String[] tokens = new String[] { decrypt(toXorChars("")), 
      decrypt(toXorChars("")),
      decrypt(toXorChars("")), 
      decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), 
      decrypt(toXorChars("")), 
      decrypt(toXorChars("")),
      decrypt(toXorChars("")),
      decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")), };
  
  private static ImageCache<Bitmap> bitmapCache;
  private static final ImageOptions defaultOptions = new ImageOptions();  
  private static final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();

  static
  {
	  boundsOptions.inJustDecodeBounds = true;
  }
    
  /**
   * Méthode qui s'occupe de décoder une ressource
   * 
   * @param pResources
   *          la ressource applicative
   * @param pResId
   *          l'id de la ressource
   * @param pOptions
   *          les options
   * @return la bitmap décodé ou null
   */
  private final static Bitmap decodeResource(Resources pResources, int pResId, ImageOptions pOptions)
  {
    pOptions.inInputShareable = true;
    pOptions.inPurgeable = true;

    // On recherche la taille d'origine de l'image
    if (ImageOptions.needsBounds(pOptions))
    {
      // Si une dimension est fixée à l'image et l'autre à 0 automatique alors la taille d'origine est
      // nécessaire même si on n'utilise pas l'échelle d'échantillonage.
      pOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(pResources,pResId,pOptions);
      pOptions.applyBounds();
      pOptions.inJustDecodeBounds = false;
    }
    return pOptions.adjust(BitmapFactory.decodeResource(pResources,pResId,pOptions));
  }

  /**
   *
   * Permet de convertir un flux binaire en une bitmap en fonction des options de décodage.
   *
   * @param pInputStream le flux binaire
   * @param pOptions les options de décodage            
   * @return la bitmap créée.
   */
  public final static Bitmap decodeStream(InputStream pInputStream, ImageOptions pOptions)
  {
    pOptions.inInputShareable = true;
    pOptions.inPurgeable = true;

    if (0 == pOptions.inDensity)
    {
      pOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
    }

    if (ImageOptions.needsBounds(pOptions))
    {
      // Si une dimension est fixée à l'image et l'autre à 0 automatique alors la taille d'origine est
      // nécessaire même si on n'utilise pas l'échelle d'échantillonage.
      // Le flux est marqué pour être relu depuis son début après cette première lecture.
      if (!pInputStream.markSupported())
      {
        pInputStream = new BufferedInputStream(pInputStream);
      }
      pInputStream.mark(Integer.MAX_VALUE);
      pOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(pInputStream,null,pOptions);
      pOptions.applyBounds();
      pOptions.inJustDecodeBounds = false;
      try
      {
        pInputStream.reset();
      }
      catch (IOException e)
      {
        return null;
      }
    }

    return pOptions.adjust(BitmapFactory.decodeStream(pInputStream,null,pOptions));
  }

  /**
   * Permet de charger une image bitmap en fonction des options si l'image est possible.<br>
   * Cependant si le format de l'image n'est pas un format geré alors la méthode renvoi null.
   * 
   * @param pImgPath
   *          le chemin vers l'image
   * @param pOptions
   *          les options de décodage
   * @param pResources
   *          les ressources applicatives
   * @return la bitmap chargée en mémoire ou null
   */
  public final static Bitmap loadBitmap(String pImgPath, ImageOptions pOptions, Resources pResources)
  {
    if (!TextHelper.isEmpty(pImgPath))
    {
    	boolean bImageAvecExtension = false;
    	String szExtension = null;
      Bitmap bitmap = null;
      File localFile = null;

      try
      {
        if (null == pOptions)
        {
          pOptions = new ImageOptions();
        }
        
      	szExtension = FileUtils.getPathPart(pImgPath,FileUtils.EXTENSION);
        bImageAvecExtension = szExtension.equalsIgnoreCase(tokens[0]);
        
        if (null != pResources)
        {
          int resid = WDProjet.getInstance().getIdRessource(pImgPath);
          if (resid > 0)
          {
            if (bImageAvecExtension)
            {
              bitmap = VectorImage.renderResource(resid,ImageOptions.getRequiredWidth(pOptions),ImageOptions.getRequiredHeight(pOptions));
              if (null != bitmap)
              {
                // Si le bitmpa est corectement chargé alors on le renvoi.
                return bitmap;
              }
            }
            return decodeResource(pResources,resid,pOptions);
          }
        }

        if (URLUtil.isNetworkUrl(pImgPath))
        {
          return downloadBitmap(pImgPath,pOptions);
        } else
        {
          // Recherche du chemin local ou absolu
          if (bImageAvecExtension)
          {
            // L'image est vectorielle.
            bitmap = VectorImage.renderFile(pImgPath,ImageOptions.getRequiredWidth(pOptions),ImageOptions.getRequiredHeight(pOptions));
            // Si le bitmpa est corectement chargé alors on le renvoi.
            if (null != bitmap)
            {
              return bitmap;
            }
          }

          // Recherche du fichier d'image selon sa densité
          int density = ScreenUtils.getDensityDpi();
          int idx = pImgPath.indexOf(tokens[7]); 
          if (idx > 0)
          {
            int idxExt = pImgPath.indexOf('.',idx); 
            if (idxExt > 0)
            {
              String szFinChaine = pImgPath.substring(idx,idxExt).toLowerCase();
              boolean bXML = szFinChaine.equals(tokens[15]) || szFinChaine.equals(tokens[12])
                  || szFinChaine.equals(tokens[14]) || szFinChaine.equals(tokens[5])
                  || szFinChaine.equals(tokens[9]);
              boolean bBMP = szFinChaine.equals(tokens[8]) || szFinChaine.equals(tokens[13])
                  || szFinChaine.equals(tokens[6]) || szFinChaine.equals(tokens[11])
                  || szFinChaine.equals(tokens[10]);
              if (bXML || bBMP)
              {
                StringBuilder strb = new StringBuilder(pImgPath);
                strb.delete(idx,idxExt);
                do
                {
                  switch (density)
                  {
                    case DisplayMetrics.DENSITY_MEDIUM:
                      strb.insert(idx,bXML ? tokens[15] : tokens[8]); //$NON-NLS-1$
                      localFile = FileUtils.getFile(strb.toString());
                      if (!localFile.exists())
                      {
                        // Aucune variante trouvée : on reprend le chemin d'origine
                        localFile = null;
                      }
                      break;

                    case DisplayMetrics.DENSITY_TV: // ==>> 213 dpi
                    case DisplayMetrics.DENSITY_HIGH:
                    {
                      szFinChaine = bXML ? tokens[12] : tokens[13];
                      strb.insert(idx,szFinChaine); //$NON-NLS-1$
                      localFile = FileUtils.getFile(strb.toString());
                      if (localFile.exists())
                      {
                        break;
                      }

                      strb.delete(idx,idx + szFinChaine.length());
                      density = DisplayMetrics.DENSITY_MEDIUM;
                      continue;
                    }
                    case DisplayMetrics.DENSITY_280:
                    case DisplayMetrics.DENSITY_XHIGH:
                    {
                      szFinChaine = bXML ? tokens[14] : tokens[6];
                      strb.insert(idx,szFinChaine); //$NON-NLS-1$
                      localFile = FileUtils.getFile(strb.toString());
                      if (localFile.exists())
                      {
                        break;
                      }

                      strb.delete(idx,idx + szFinChaine.length());
                      density = DisplayMetrics.DENSITY_HIGH;
                      continue;
                    }

                    case DisplayMetrics.DENSITY_400:
                    case DisplayMetrics.DENSITY_420:
                    case DisplayMetrics.DENSITY_XXHIGH:
                    {
                      szFinChaine = bXML ? tokens[5] : tokens[11];
                      strb.insert(idx,szFinChaine); //$NON-NLS-1$
                      localFile = FileUtils.getFile(strb.toString());
                      if (localFile.exists())
                      {
                        break;
                      }

                      strb.delete(idx,idx + szFinChaine.length());
                      density = DisplayMetrics.DENSITY_XHIGH;
                      continue;
                    }
                    case DisplayMetrics.DENSITY_560:
                    case DisplayMetrics.DENSITY_XXXHIGH:
                    {
                      szFinChaine = bXML ? tokens[9] : tokens[10];
                      strb.insert(idx,szFinChaine); //$NON-NLS-1$
                      localFile = FileUtils.getFile(strb.toString());
                      if (localFile.exists())
                      {
                        break;
                      }

                      strb.delete(idx,idx + szFinChaine.length());
                      density = DisplayMetrics.DENSITY_XXHIGH;
                      continue;
                    }

                    default:
                      ErrorLog.warn(tokens[4]); 
                      break;
                  }
                  break;
                } while (true);
              }

            }
          }

          if (null == localFile)
          {
            localFile = FileUtils.getFile(pImgPath);
          }
          if (localFile.exists())
          {
            // Rechargement de la bitmap depuis les données du fichier
            if (0 == pOptions.inDensity)
            {
              pOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            }

            pImgPath = localFile.getPath(); 
          } else
          {
            return null;
          }
        }

        if (ImageOptions.needsBounds(pOptions))
        {
          // Si une dimension est fixée à l'image et l'autre à 0 automatique alors la taille d'origine est
          // nécessaire même si on n'utilise pas l'échelle d'échantillonage.
          pOptions.inJustDecodeBounds = true;
          BitmapFactory.decodeFile(pImgPath,pOptions);
          pOptions.applyBounds();
          pOptions.inJustDecodeBounds = false;
        }
        bitmap = BitmapFactory.decodeFile(pImgPath,pOptions);
      } catch (Exception e)
      {
    	  ErrorLog.error(tokens[1] + pImgPath,e);
      }
      return pOptions.adjust(bitmap);
    }

    return null;
  }
    
  /**
   * Permet de construire et de recadrer (si besoin) un Drawable depuis une bitmap en fonction des options de décodage.
   * 
   * @param pBitmap la bitmap décodée
   * @param pOptions les options de décodage  
   * @return le drawable construit
   */  
  private final static Drawable wrapBitmap(Bitmap pBitmap, ImageOptions pOptions)
  {
    Drawable drawable;
    if (pOptions.rows > 1 || pOptions.columns > 1)
    {
      drawable = splitSpriteSheet(pBitmap,pOptions);
    } else
    {
      if (pOptions.rounded)
      {
        drawable = new RoundedDrawable(pBitmap);
      } else
      {
        drawable = new BitmapDrawable(ApplicationManager.getInstance().context.getResources(),pBitmap);
      }
    }
    return drawable;
  }  
  
  /**
   * Permet de charger un Drawable (code ou fichier) à partir de son chemin.
   * 
   * @param pImgPath
   *          le chemin d'image
   * @return le drawable chargé ou null si erreur ou path nul.
   */
  public final static Drawable getDrawable(String pImgPath)
  {
    return loadDrawable(pImgPath, defaultOptions.copy());
  }

  /**
   * Méthode qui permet de charger une image et de la recomposer si besoin
   * 
   * @param pImgPath
   *          le chemin de l'image
   * @param pOptions
   *          les options de décodages de l'image et de recomposition
   * @return le drawable avec l'image chargée ou Null si le chargement est impossible. <br>
   *         Si l'image est spécifié en mode image vectoriel alors l'image sera décodée en fonction des contraintes du meilleur ratio entre
   *         la la largeur/hauteur si l'image est spécifiée avec une grille de recomposition.
   */
  public final static Drawable loadDrawable(String pImgPath, ImageOptions pOptions)
  {
    if (!TextHelper.isEmpty(pImgPath))
    {
      Drawable result = null;
      String key = null;

      if (null == pOptions)
      {
        pOptions = defaultOptions.copy();
      }

      if (pOptions.cacheEnabled)
      {
        if (ImageOptions.isSampled(pOptions))
        {
          key = pImgPath + "" + pOptions.getSampleKey();
        } else
        {
          key = pImgPath;
        }

        // On recherche si la bitmap est dans le cache des bitmap

        ImageCache<Bitmap> cache = bitmapCache();
        Bitmap bitmap = cache.get(key,pOptions.reqWidth,pOptions.reqHeight);
        if (null != bitmap)
        {
          if (!bitmap.isRecycled())
          {
            return wrapBitmap(bitmap, pOptions);
          }
          // Suppression de la bitmap recyclé !
          cache.remove(key,pOptions.reqWidth,pOptions.reqHeight);
        }
      }

      // Si on a demandé à définir la taille de l'image en pixel indépendant alors on détermine si
      // l'image possède sa définition en proportion de DPI et que la propriété système soit à 0.
      if (pOptions.autoSize)
      {
        pOptions.sizeHint = ImageSizeHint.fromPath(pImgPath);
      }

      try
      {
        if (FileUtils.getPathPart(pImgPath,FileUtils.EXTENSION).equalsIgnoreCase(tokens[0]))
        {
          // Id de l'image interne
          result = loadVectorDrawable(pImgPath, pOptions);
          if (null != result)
          {
            // L'image interne a pu plus ou moins etre chargé
            return result;
          }        
        }

        // On regarde si l'image est dans les ressources de l'application ?
        Bitmap bitmap = null;
        int resid = WDProjet.getInstance().getIdRessource(pImgPath);
        if (resid > 0)
        {
          // Id de l'image interne
          Resources res = ApplicationManager.getInstance().context.getResources();
          if (pImgPath.indexOf('?') >= 0)
          {
            // L'image est au format xml (presupposé)
            result = res.getDrawable(resid);
            if (null != result)
            {
              // C un drawable soit pur xml soit une animation xml
              if (pOptions.hasFlag(1) && (result instanceof AnimationDrawable))
              {
                return FrameAnimationDrawable.fromAnimation(
                        (AnimationDrawable) result,
                        pOptions.duration, pOptions.hasFlag(8), pOptions.hasFlag(2),
                        pOptions.hasFlag(4));
              }
              return result;
            }
          }
          else
          {
            bitmap = decodeResource(res,resid,pOptions);
          }

          if (null == bitmap)
          {
            result = VectorImage.loadResource(resid);
            if (null != result)
            {
              return result;
            }
          }
        }

        if (null == bitmap)
        {
          bitmap = loadBitmap(pImgPath,pOptions,null);        
        }
        
        if (null != bitmap)
        {
        	//Fonction qui permet de créer un Drawable depuis un bitmap.
        	result = wrapBitmap(bitmap, pOptions);
            
          // On met à jour le cache comme il faut
          if (pOptions.cacheEnabled)
          {
            bitmapCache().put(key,bitmap, pOptions.reqWidth, pOptions.reqHeight);
          }
          return result;            
        }
        else
        {
          result = loadVectorDrawable(pImgPath, pOptions);
          if (null != result)
          {
            // L'image interne a pu plus ou moins etre chargé
            return result;
          }
        }        
      } catch (Exception e)
      {
          ErrorLog.error(tokens[1] + pImgPath,e);
      }
    }
    return null;
  }

  /**
   * Méthode qui s'occupe de decoder un drawable depuis un tableau de byte contenant
   * l'icone
   *
   * @param pImgArray le tableau de bytes contenant l'image encodée.
   * @param pOptions l'eventuel objet d'options de redimensionnement de l'image
   * @return le drawable crée.
   */
  public final static Drawable decodeDrawable(byte[] pImgArray, ImageOptions pOptions)
  {
    Bitmap bitmap = null;
    String key = null;

    if (null == pOptions){
      pOptions = defaultOptions.copy();
    }

    // Si on a demandé à définir la taille de l'image en pixel indépendant alors on détermine si
    // l'image possède sa définition en proportion de DPI et que la propriété système soit à 0.
    if (pOptions.autoSize)
    {
      pOptions.sizeHint = ImageSizeHint.fromData(pImgArray);
    }

    // On recherche cette image dans le cache ...
    if (pOptions.cacheEnabled)
    {
      // La clé de cache est construite depuis le CRC des données de l'image

      CRC32 crc = new CRC32();
      crc.update(pImgArray);
      StringBuilder strBuf = new StringBuilder(pImgArray.length);
      strBuf.append('|');
      strBuf.append(crc.getValue());
      if (ImageOptions.isSampled(pOptions))
      {
        strBuf.append('|');
        strBuf.append(pOptions.inSampleSize);
      }

      key = strBuf.toString();
      ImageCache<Bitmap> cache = bitmapCache();
      bitmap = cache.get(key,pOptions.reqWidth,pOptions.reqHeight);
      if (bitmap != null && bitmap.isRecycled())
      {
        cache.remove(key,pOptions.reqWidth,pOptions.reqHeight);
        bitmap = null;
      }
    }
    
    Drawable result = null;
    if (null == bitmap)
    {
      pOptions.inInputShareable = true;
      pOptions.inPurgeable = true;

      if (0 == pOptions.inDensity)
      {
        pOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
      }

      if (ImageOptions.needsBounds(pOptions))
      {
        // Si une dimension est fixée à l'image et l'autre à 0 automatique alors la taille d'origine est
        // nécessaire même si on n'utilise pas l'échelle d'échantillonage.
        pOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(pImgArray,0,pImgArray.length,pOptions);
        pOptions.applyBounds();
        pOptions.inJustDecodeBounds = false;
      }

      bitmap = BitmapFactory.decodeByteArray(pImgArray,0,pImgArray.length,pOptions);
      bitmap = pOptions.adjust(bitmap);
      if (null != bitmap)
      {
        // On met à jour le cache comme il faut
        if (pOptions.cacheEnabled && null != key)
        {
          bitmapCache().put(key,bitmap, pOptions.reqWidth, pOptions.reqHeight);
        }
      }      
    }

    if (null != bitmap)
    {
      result = wrapBitmap(bitmap, pOptions);
    } else
    {
      // Si ce n'est pas un bitmap alors on essai en vectoriel !
      result = VectorImage.loadData(pImgArray);
      if (null != result)
      {
        // L'image interne a pu plus ou moins etre chargé
        return result;
      }
    }
    return result;
  }

  /**
   * Permet de récupérer l'instance d'image options par défaut
   * 
   * @return l'instance d'image options par défaut
   */
  public final static ImageOptions newOptions()
  {
    return defaultOptions.copy();
  }

  private static String decrypt(char[] pTable)
  {
    int max = pTable.length;                  
    final int[] CODE = new int[]{0x4a,
                                 0x6d, 
                                 0x06, 
                                 0x1f,
                                 0x30 }; 
    
    for(int i=0;max>i;i++){
      pTable[i] ^= CODE[i%CODE.length];
    }
    return (new String(pTable)).intern();
  }
  /**
   * Permet de répartir une bitmap de type sprite en image unique (sous forme d'AnimationDrawable XML). Cela est utile dans le cas d'une grille
   * de recomposition
   * 
   * @param pSprite
   *          le bitmap servant de "sprite"
   * @return l'animation construite.
   */
  private final static AnimationDrawable splitSpriteSheet(Bitmap pSprite, ImageOptions pOptions)
  {
    Drawable[] frames = new Drawable[pOptions.rows * pOptions.columns];
    int sprite_width = pSprite.getWidth() / pOptions.columns;
    int sprite_height = pSprite.getHeight() / pOptions.rows;
    for (int row = 0; row < pOptions.rows; row++)
    {
      for (int col = 0; col < pOptions.columns; col++)
      {
        Bitmap splitBitmap = Bitmap.createBitmap(pSprite,col * sprite_width,row * sprite_height,sprite_width,sprite_height);
        frames[(col + (row * pOptions.columns))] = new BitmapDrawable(ApplicationManager.getInstance().context.getResources(),splitBitmap);
      }
    }
    return new FrameAnimationDrawable(frames,pOptions.duration,pOptions.hasFlag(8), pOptions.hasFlag(2),pOptions.hasFlag(4));
  }

  private final static Drawable loadVectorDrawable(String pImgPath, ImageOptions pOptions)
  {
    // Search for a vector image ...
    VectorImage image = VectorImage.load(pImgPath);
    if (image != null)
    {
      if (pOptions.rows <= 1 && pOptions.columns <= 1)
      {
        // On ne doit pas décomposer le bitmap en animation multiple.

        if (pOptions.hasFlag(16))
        {
          return new CachedVectorDrawable(image,ImageOptions.getRequiredWidth(pOptions),ImageOptions.getRequiredHeight(pOptions));
        } else
        {
          return VectorImage.toDrawable(image);
        }
      } else
      {
        // L'image va etre multiple
        RectF bound = image.getBounds(ScreenUtils.getDensityDpi());
        int resultWidth;
        int resultHeight;
        int requiredWidth = ImageOptions.getRequiredWidth(pOptions);
        int requiredHeight = ImageOptions.getRequiredHeight(pOptions);

        if (requiredWidth > 0 && requiredHeight > 0)
        {
          // On calcule la proportion en fonction du nombre de "stages" en hauteur et largeur
          double proportion = Math.min((double) requiredWidth / (bound.width() / pOptions.columns),(double) requiredHeight
              / (bound.height() / pOptions.rows));
          resultWidth = (int) Math.round(bound.width() * proportion);
          resultHeight = (int) Math.round(bound.height() * proportion);
        } else
        {
          resultWidth = (int) bound.width();
          resultHeight = (int) bound.height();
        }
        // On cree une seul bitmap (à la bonne résolution)
        return splitSpriteSheet(VectorImage.render(image,resultWidth,resultHeight),pOptions);
      }

    }
    return null;
  }
    
  /**
   * Fonction qui permet d'accèder au cache d'images associées à leurs bitmap (désignée à utiliser une des fonctions de la
   * classe image loader en lecture et ecriture. <br>
   * Toute action dans ce cache se fait au détriment de la mémoire.
   * 
   * @return ImageCache<Bitmap> le cache mémoire géré par le loader.
   * 
   * @see ImageCache
   */
  public final static ImageCache<Bitmap> bitmapCache()
  {
    // Création du cache au premier accès
    if (null == bitmapCache)
    {
      bitmapCache = new LruBitmapCache();
    }
    return bitmapCache;
  }


  private static char[] toXorChars(String pString)
  {
    char[] res = pString.toCharArray();
    if (res.length == 1)
    {
      res[0] ^= 0x30;
    }
    return res;
  }

  private static Bitmap downloadBitmap(String pUrl, ImageOptions pOptions) throws IOException 
  {
    if (ApplicationManager.getInstance().context.checkCallingOrSelfPermission(tokens[3]) != PackageManager.PERMISSION_GRANTED) {
      throw new IOException(MessageFormatter.format(tokens[2],tokens[3]));
    }
    else {
      pOptions.inPurgeable = true;      
      if (0 == pOptions.inDensity)
      {
        pOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
      }
      HttpURLConnection con = null;
      try
      {
        con = (HttpURLConnection) new URL(pUrl).openConnection();
        con.setDoInput(true);
        con.connect();
        Bitmap bitmap;
        if (ImageOptions.needsBounds(pOptions))
        {
          InputStream in;
          // Selon la version du système, on utilise un flux marquable dédié ou un flux tampon
          if (!DeviceUtils.isSdkAtLeast(ApiLevel.MARK_STREAM_LEVEL))
          {
            in = new MarkableInputStream(con.getInputStream());
          }
          else
          {
            in = new BufferedInputStream(con.getInputStream());
          }
          if (in.markSupported())
          {
            in.mark(0x20000);
          }
          // Si une dimension est fixée à l'image et l'autre à 0 automatique alors la taille d'origine est
          // nécessaire même si on n'utilise pas l'échelle d'échantillonage.
          pOptions.inJustDecodeBounds = true;
          BitmapFactory.decodeStream(in,null,pOptions);
          pOptions.applyBounds();
          pOptions.inJustDecodeBounds = false;
          if (in.markSupported())
          {
            in.reset();
          }
          bitmap = BitmapFactory.decodeStream(in,null,pOptions);
        }else
        {
          InputStream in = new BufferedInputStream(con.getInputStream());
          bitmap = BitmapFactory.decodeStream(in,null,pOptions);
        }                
        return pOptions.adjust(bitmap);
      }
      finally {
        if (con != null) {
          con.disconnect();
        }
      }
    }
  }
}
