package fr.pcsoft.wdjava.core.platform;

import fr.pcsoft.wdjava.core.debug.ErrorLog;
import fr.pcsoft.wdjava.core.resources.ResourceStreams;
import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.runtime.ProgramException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamUtils {
   // chaînes masquées, décodées au chargement de la classe
   private static final String[] messages = new String[]{
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))
   };

	/**
	 * <p>
	 * Cette méthode permet de créer un flux d'entrée en prenant en charge
	 * plusieurs natures de source :
	 * <ul>
	 * <li>Un chemin, ouvert d'abord comme ressource puis comme fichier.</li>
	 * <li>Un objet File.</li>
	 * </ul>
	 * </p>
	 * <p>
	 * Un fichier inexistant ou d'une taille supérieure à deux gigaoctets
	 * provoque une exception.
	 * </p>
	 * 
	 * @param source
	 *            Un objet File ou un objet dont la représentation texte est le chemin.
	 * @return Un flux d'entrée, ou null si aucune ressource ni aucun fichier
	 *         n'a été trouvé pour ce chemin.
	 */
	public static final InputStream openStream(final Object source) {
		InputStream flux = null;
		File fichier = null;
		final String chemin = source instanceof File?((File) source).getPath():source.toString();
		try {
			if (source instanceof File) {
				fichier = (File) source;
			}
			else {
				flux = ResourceStreams.open(chemin);
				if (flux==null) {
					fichier = FileUtils.getFile(chemin);
				}
			}
			if (fichier!=null) {
				if (!fichier.exists()) {
					throw new ProgramException(MessageFormatter.format(messages[4], fichier.toString()),
							MessageFormatter.format(messages[3]));
				}
				long taille = fichier.length();
				
				if (taille > Integer.MAX_VALUE) {
					throw new ProgramException(messages[1]);
				}
				if (taille<=0) {
					// jamais de fichier de taille nulle : on compte 1 octet pour le buffer
					taille = 1;
				}
				return new BufferedInputStream(new FileInputStream(fichier), taille>8192?8192:(int)taille);
			}
		} catch (final IOException e) {
			throw new ProgramException(MessageFormatter.format(messages[2], chemin), e.getMessage());
		}
		return flux;
	}

	private static String decode(final char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			final char c = chars[i];
			int key = 39;
			switch (i % 5) {
				case 1:
					key = 66;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 96;
					break;
				default:
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * <p>
	 * Cette méthode permet de fermer tranquillement une ressource
	 * Closeable fournie en paramètre.
	 * </p>
	 * <p>
	 * En cas d'exception, un log sera publié.
	 * </p>  
	 * @param c Une référence vers la ressource à fermer.
	 */
	public static final void closeQuietly(final Closeable c) {
		if (c == null) {
            return;
        }
		try {
			c.close();
		} catch (final IOException e) {
			ErrorLog.log(messages[0], e);
		}
	}

	/**
	 * <p>
	 * Cette méthode permet de créer sur le disque, le fichier fourni en
	 * paramètre en copiant le contenu du flux d'entrée dans le fichier.
	 * </p>
	 * 
	 * @param in
	 *            Une référence vers le flux de lecture source.
	 * @param file
	 *            Le fichier dans lequel le flux sera copié.
	 */
	public static final void copyToFile(final InputStream in, final File file) throws IOException {
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			final byte[] buf = new byte[4092];
			for(int s;0<= (s = in.read(buf));) {
				bos.write(buf, 0, s);
			}
			bos.flush();
		} finally {
			closeQuietly(in);
			closeQuietly(bos);
		}
	}

	public static final byte[] readBytes(final InputStream in) throws IOException {
		try {
			final ByteArrayOutputStream result = new ByteArrayOutputStream(in.available());
			int length;
			final byte[] data = new byte[4092];
			while ( 0 <= (length = in.read(data))) {
				result.write(data, 0, length);
			}
			return result.toByteArray();
		} finally {
			closeQuietly(in);
		}
	}

	private static char[] toChars(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x27;
		}
		return chars;
	}

	public static final String readText(final InputStream in) throws IOException {
		final StringBuilder s = new StringBuilder();
		if (in != null) {
			BufferedReader bufferedReader = null;
			try {
				bufferedReader = new BufferedReader(new InputStreamReader(in));
				final char[] data = new char[4092];
				int length;
				while ((length = bufferedReader.read(data)) >= 0)
					s.append(data, 0, length);
			} finally {
				closeQuietly(bufferedReader);
			}
		}
		return s.toString();
	}
}
