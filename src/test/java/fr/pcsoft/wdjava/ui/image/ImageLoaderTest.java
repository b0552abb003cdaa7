/*
 * Tests image loading by path and from bytes. Bitmaps are scaled to the requested width and
 * height, and SVG images are drawn at the given bounds. Unreadable or missing sources give null.
 * Rows and columns in the options split a sprite sheet into an animation, and null options give a
 * plain bitmap. An asynchronous load task shows its progress bar in a parent, reports progress and
 * hands over the image, then removes the bar. If cancelled before its work runs, it delivers
 * nothing and removes the bar.
 */
package fr.pcsoft.wdjava.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.galranix.test4ap.wdgen.AppTestBase;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest extends AppTestBase {
	private static final String DOSSIER = "C:\\MES PROJETS MOBILE\\TEST_EXAM_4AP_TXT\\";

	/**
	 * Fresh options from the loader with only the requested size set.
	 */
	private static ImageOptions taille(int largeur, int hauteur) {
		ImageOptions options = ImageLoader.newOptions();
		options.reqWidth = largeur;
		options.reqHeight = hauteur;
		return options;
	}

	@Test
	public void declaredImagesLoadAtTheAskedSize() throws Exception {
		for (String png : new String[] {"6.PNG", "MYAPPS.PNG"}) {
			Drawable image = ImageLoader.loadDrawable(DOSSIER + png, taille(20, 12));
			assertEquals(List.of(20, 12), List.of(image.getIntrinsicWidth(), image.getIntrinsicHeight()));
		}
		Drawable roue = ImageLoader.loadDrawable(DOSSIER + "IMG-GRANDE-ROUE.SVG", taille(128, 128));
		roue.setBounds(0, 0, 128, 128);
		Bitmap dessin = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		roue.draw(new Canvas(dessin));
		assertEquals(Color.rgb(0x1e, 0x5a, 0xa8), dessin.getPixel(112, 60));
		assertEquals(Color.TRANSPARENT, dessin.getPixel(2, 2));
		// A missing file gives null, not an exception.
		assertNull(ImageLoader.loadDrawable(DOSSIER + "ABSENTE.PNG", taille(20, 12)));

		File fichier = new File(app.getFilesDir(), "copie.png");
		try (FileOutputStream sortie = new FileOutputStream(fichier)) {
			// An 80 by 48 image is scaled by a quarter on both axes to the asked 20 by 12.
			Bitmap.createBitmap(80, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		Bitmap copie = ((BitmapDrawable) ImageLoader.loadDrawable(fichier.getPath(), taille(20, 12))).getBitmap();
		assertEquals(List.of(20, 12), List.of(copie.getWidth(), copie.getHeight()));
		// The size pass reads the stream first; the decode still finds the whole image.
		try (FileInputStream flux = new FileInputStream(fichier)) {
			Bitmap lue = ImageLoader.decodeStream(flux, taille(20, 12));
			assertEquals(List.of(20, 12), List.of(lue.getWidth(), lue.getHeight()));
		}
	}

	@Test
	public void spriteSheetSplitsIntoAnAnimation() {
		int[] couleurs = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
		Bitmap planche = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 16; i++) {
			// The colour index is the column half plus twice the row half. For i = 6, x = 2 and y
			// = 1, giving (2/2) + (6/8)*2 = 1, green; so the quadrants are red, green (top), blue,
			// yellow (bottom).
			planche.setPixel(i % 4, i / 4, couleurs[(i % 4) / 2 + (i / 8) * 2]);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		planche.compress(Bitmap.CompressFormat.PNG, 100, png);
		ImageOptions options = ImageLoader.newOptions();
		options.rows = 2;
		options.columns = 2;
		// With 2 rows and 2 columns, the 4 by 4 sheet gives four 2 by 2 frames.
		AnimationDrawable animation = (AnimationDrawable) ImageLoader.decodeDrawable(png.toByteArray(), options);
		assertTrue(ImageLoader.decodeDrawable(png.toByteArray(), null) instanceof BitmapDrawable);
		assertEquals(4, animation.getNumberOfFrames());
		for (int i = 0; i < 4; i++) {
			Bitmap image = ((BitmapDrawable) animation.getFrame(i)).getBitmap();
			// Frames follow row order: top-left, top-right, bottom-left, bottom-right, matching
			// the colour array.
			assertEquals(List.of(2, 2, couleurs[i]), List.of(image.getWidth(), image.getHeight(), image.getPixel(1, 1)));
		}
	}

	@Test
	public void unreadableSourcesGiveNoImage() {
		// An http path gives no image here.
		assertNull(ImageLoader.loadDrawable("http://localhost/image.png", taille(20, 12)));
		// Bytes that are not an image decode to null.
		assertNull(ImageLoader.decodeDrawable("pas une image".getBytes(), ImageLoader.newOptions()));
	}

	/** Tâche qui note ce qu'elle montre et ce qu'elle reçoit. */
	private static class Tache extends ImageLoadTask {
		final List<String> etapes = new ArrayList<>();
		final FrameLayout parent;
		Drawable recue;

		Tache(FrameLayout parent, String chemin) {
			super(new ImageSource(chemin, taille(30, 30)));
			this.parent = parent;
			// The task is given its bar before it runs, so showProgress and updateProgress receive
			// it.
			progressBar = new ProgressBar(parent.getContext());
		}

		@Override
		protected void showProgress(ProgressBar barre) {
			etapes.add("montre");
			parent.addView(barre);
		}

		@Override
		protected void updateProgress(ProgressBar barre) {
			etapes.add("progression");
		}

		@Override
		protected void onLoaded(Drawable image) {
			recue = image;
			// The parent image handling still runs after the image is recorded.
			super.onLoaded(image);
		}
	}

	@Test
	public void loadTaskRunsOrIsCancelled() {
		FrameLayout parent = new FrameLayout(app);
		Tache tache = new Tache(parent, DOSSIER + "1.PNG");
		// Running the work at once on the calling thread, then idling the main looper, delivers
		// progress and result in order.
		tache.executeOnExecutor(Runnable::run);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("montre", "progression"), tache.etapes);
		assertEquals(30, tache.recue.getIntrinsicWidth());
		// The progress bar has been taken out of the parent once the image arrives.
		assertEquals(0, parent.getChildCount());
		assertNull(tache.getKey());

		List<Runnable> enAttente = new ArrayList<>();
		Tache annulee = new Tache(parent, DOSSIER + "2.PNG");
		// The work is only queued, not run, but the bar is already added, as the next assertion
		// shows.
		annulee.executeOnExecutor(enAttente::add);
		assertEquals(1, parent.getChildCount());
		annulee.cancelTask();
		ShadowLooper.idleMainLooper();
		// The queued work runs only after the cancel, so the task ends cancelled and onLoaded gets
		// no image.
		enAttente.forEach(Runnable::run);
		ShadowLooper.idleMainLooper();
		assertTrue(annulee.isCancelled());
		assertNull(annulee.recue);
		assertNull(annulee.getKey());
		assertEquals(0, parent.getChildCount());
	}
}
