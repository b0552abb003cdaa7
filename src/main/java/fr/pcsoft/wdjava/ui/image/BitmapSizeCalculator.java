package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.MemoryCache;

/**
 * Calculateur de taille de bitmap
 */
final class BitmapSizeCalculator
    extends MemoryCache
{
  final LruBitmapCache    owner;

  /**
   * Constructeur de la classe BitmapSizeCalculator.
   * 
   * @param pOwner le cache de bitmaps propriétaire
   */
  BitmapSizeCalculator(LruBitmapCache pOwner)
  {
    super();
    owner = pOwner;
  }

  /*
   * (non-Javadoc)
   * @see fr.pcsoft.wdjava.core.cache.MemoryCache#sizeOf(java.lang.Object)
   */
  @Override
  protected final int sizeOf(Object pObject)
  {
    Bitmap bitmap = (Bitmap) pObject;
    return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
  }
}
