/*
 * Plays a sound from an app resource, a network URL or a local file through the shared SoundPlayer
 * instance, first stopping and releasing whatever that instance was playing. The priority argument
 * selects the mode: 0 hands the player to a background task, 8 loops it, and any other value plays
 * once with a completion listener. A SoundException ends the call quietly, and the runtime context
 * is released on every path.
 */
package fr.pcsoft.wdjava.support;

import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.application.ApplicationException;
import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.debug.DebugHelper;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.platform.StreamUtils;
import fr.pcsoft.wdjava.core.resources.ResourceLocator;
import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.media.BackgroundPlayTask;
import fr.pcsoft.wdjava.media.PlaybackCompletionListener;
import fr.pcsoft.wdjava.media.SoundException;
import fr.pcsoft.wdjava.media.SoundPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MediaPlayback
{
	/**
	 * Decoded once at class load; entry 1 names the context that play opens.
	 */
	private static final String[] strings = new String[] {
			decodeString(toXorChars("")),//0 //$NON-NLS-1$
			decodeString(toXorChars(""))//1 //$NON-NLS-1$
	};

	/**
	 * Uses the same index-modulo-5 XOR decoding as the other support classes, with this class's
	 * own five keys.
	 */
	private static String decodeString(char[] tcChars)
	{
		char cChar = '\0';

		int nTailleChaine = tcChars.length;
		int nIndexCle = 0;
		for(int n = 0; (nTailleChaine > n); n += 1)
		{
			cChar = tcChars[n];
			switch(n % 5)
			{
			case 0 :
			{
				nIndexCle = 101;

				break;
			}
			case 1 :
			{
				nIndexCle = 23;

				break;
			}
			case 2 :
			{
				nIndexCle = 124;

				break;
			}
			case 3 :
			{
				nIndexCle = 19;

				break;
			}
			case 4 :
			{
				nIndexCle = 36;

				break;
			}
			}

			cChar ^=  nIndexCle;
			tcChars[n] = cChar;
		}
		return (new String(tcChars)).intern();
	}

	private static char[] toXorChars(String pString)
	{
		char[] tcChars = pString.toCharArray();
		int nTailleValeur = tcChars.length;
		if((nTailleValeur == 1))
		{
			tcChars[0] ^= 36;
		}
		return tcChars;
	}

	public static void play( String asset )
	{
		// Priority 1 matches neither special case, so this overload plays once in the foreground.
		play(asset,1);
	}

	public static void play( String asset, int priority )
	{
		WDContexte contexte = ContextManager.enterContext(strings[1]);
		try
		{
			SoundPlayer player = SoundPlayer.getInstance();

			boolean playInBackground = false;
			boolean isLoop = false;
			switch (priority) {
			case 0:
				playInBackground = true;
				break;

			case 8:
				isLoop = true;
				break;
			}

			// Arrêt de la lecture en cours
			if(player.mediaPlayer != null)
			{
				if(player.mediaPlayer.isPlaying())
					player.mediaPlayer.stop();
				player.releasePlayer();
			}

			// A one-slot array lets the completion listener get the stream and close it after
			// playback. The slot stays null for resource and URL sources.
			FileInputStream openedStream[] = new FileInputStream[1];

			int idSound = ResourceLocator.findResourceId(asset);
			// A positive id means the name matched a packaged resource; otherwise the asset is
			// treated as a URL or a file path.
			if( idSound>0 )
			{
				player.mediaPlayer = MediaPlayer.create(ApplicationManager.getInstance().context,idSound);
			}
			else
			{
				if(URLUtil.isNetworkUrl(asset)) 
				{
					try {
						// A failed permission check is only reported, and creation is still
						// attempted afterwards.
						ApplicationManager.getInstance().checkPermission(SoundPlayer.messages[2]);
					} catch( ApplicationException e ) {
						WDErreurManager.reportError(e.getMessage());
					}
					player.mediaPlayer = MediaPlayer.create(ApplicationManager.getInstance().context, Uri.parse(asset));
				}
				else
				{
					File fichierAudio = FileUtils.getFile(asset);
					// The outer catch swallows this exception, so a missing file means nothing
					// plays.
					if(!fichierAudio.exists())
						throw new SoundException(MessageFormatter.format(SoundPlayer.messages[0],asset));
					player.mediaPlayer = new MediaPlayer();
					try {						
						openedStream[0] = new FileInputStream(fichierAudio); 
						player.mediaPlayer.setDataSource(openedStream[0].getFD());
						player.mediaPlayer.prepare();
					} catch(Exception e){ 
						// On any setup failure the stream and the player are released before
						// rethrowing.
						StreamUtils.closeQuietly(openedStream[0]);
						player.releasePlayer();
						throw new SoundException( e.getMessage() );
					}					
				}
			}

			// MediaPlayer.create returns null when creation fails, and in that case nothing is
			// started.
			if(player.mediaPlayer!=null)
			{
				if( playInBackground )
				{
					BackgroundPlayTask deferredAction = new BackgroundPlayTask(player);
					try
					{
						deferredAction.execute();
					}
					catch(Exception e)
					{
						DebugHelper.logException(SoundPlayer.messages[1], e);
					}
					finally
					{
						// In background mode the player and the stream are released as soon as
						// execute returns or throws.
						player.releasePlayer();
						if(openedStream[0]!=null)
						{
							try
							{
								openedStream[0].close();
							}
							catch (IOException e) {}
						}
					}
				}
				else
				{
					if(isLoop)
					{
						player.mediaPlayer.setLooping(true);
						// Le lecteur garde sa source : le flux du fichier peut être fermé.
						StreamUtils.closeQuietly(openedStream[0]);
					}
					else
					{
						// The listener receives the shared stream slot so it can clean up once
						// playback completes.
						player.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(player, openedStream));
					}

					player.mediaPlayer.start();
				}
			}
		} catch( SoundException e ) {
			// Lecture abandonnée
		} finally {
			contexte.release();
		}
	}
}
