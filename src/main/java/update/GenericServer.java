/*
 * Runs a bound Android service that talks to its clients through Messengers. onBind hands every
 * client the binder of one shared Messenger. Clients are kept in a SparseArray keyed by int, and
 * broadcast pushes a Bundle to each of them, removing any that can no longer be reached.
 * Subclasses supply handleMessage and onMessage.
 */
package update;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import com.huawei.location.crowdsourcing.do_;

import java.util.Random;

public abstract class GenericServer extends Service {

	/**
	 * Registered client Messengers keyed by int. broadcast passes each key as arg2, never messages
	 * the entry under key -1, and holds this object's lock while it reads and removes entries.
	 */
	public final SparseArray clients = new SparseArray();
	public final Random random = new Random();
	/**
	 * Its binder is what onBind returns, so every bound client reaches this same Messenger.
	 */
	public final Messenger messenger = new Messenger( new do_( Looper.getMainLooper(), this, 17 ) );
	/**
	 * Returned from onUnbind. Under the Service contract, true makes the system call onRebind when
	 * clients bind again.
	 */
	public boolean rebindAllowed;
 
	public abstract void handleMessage( Message message );

	// The server side of a client message, as the concrete server carries it out.
	public abstract void onMessage( Message message );
	
	@Override 
	public IBinder onBind( Intent intent ) {
		return messenger.getBinder();
	}

	@Override 
	public boolean onUnbind( Intent intent ) {
		return rebindAllowed;
	}

	// Sends the message to every registered client and drops those that are gone or fail to receive it
	public final void broadcast( final int what, final Bundle object ) {
		synchronized( clients ) {
			// Walking from the last index down keeps a removal from shifting entries that are not
			// yet visited.
			for( int index = clients.size() - 1; index >= 0; index-- ) {
				int key = clients.keyAt( index );
				if( key == -1 )
					continue;
	
				final Messenger client = (Messenger)clients.get( key );
				// A client is removed when its entry is null, its binder no longer answers a ping,
				// or the send fails. arg2 carries the client's own key.
				if( client == null || !client.getBinder().pingBinder() || !sendMessage( client, what, 0, key, object ) )
					clients.remove( key );
			}
		}
	}
	
	/**
	 * Returns true once the message is handed to the client, and false for a null client or a
	 * RemoteException. The Bundle goes in as data and obj stays null.
	 */
	public static boolean sendMessage( final Messenger client, final int what, final int arg1, final int arg2, final Bundle object ) {
		if( client != null )
			try {
				Message message = new Message();
				message.what = what;
				message.arg1 = arg1;
				message.arg2 = arg2;
				message.obj = null;
				message.setData( object );
				client.send( message );
				return true;
			} catch( RemoteException e ) {
			}

		return false;
	}
}
