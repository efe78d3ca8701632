package com.norbevia.android.presentation.common.app.initializer.command.thirdparty.tnl;

import android.content.Context;

import com.norbevia.android.logic.external.tnl.TnLService;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;

import kotlin.jvm.internal.Intrinsics;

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
		Intrinsics.checkNotNullParameter(tnl, "tnl");

		this.tnl = tnl;
	}

	@Override
	public void execute(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		// Starting is left entirely to the service, and this command keeps no other state, so each
		// call to initialize starts it again with the given context.
		tnl.start(context);
	}

}
