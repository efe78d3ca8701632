package com.norbevia.android.presentation.common.app.initializer.command.thirdparty.tnl;

import android.content.Context;

import com.norbevia.android.logic.external.tnl.TnLService;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;

import kotlin.w.d.l_2;

/**
 * The application initializer command for the {@link TnLService}.
 */
public final class TnLInitCommand implements AppInitCommand {

	/**
	 * The service is held only to be started from initialize.
	 */
	private final TnLService tnl;

	/**
	 * Constructor taking the TnL service as argument to initialize it.
	 *
	 * @param tnl
	 * 		the TnL service
	 */
	public TnLInitCommand(TnLService tnl) {
		l_2.g(tnl, "tnl");

		this.tnl = tnl;
	}

	@Override
	public void initialize(Context context) {
		l_2.g(context, "context");

		// Starting is left entirely to the service, and this command keeps no other state, so each
		// call to initialize starts it again with the given context.
		tnl.start(context);
	}

}
