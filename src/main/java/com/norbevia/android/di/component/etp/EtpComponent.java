package com.norbevia.android.di.component.etp;

import com.norbevia.android.aspect.etp.EtpReportingAspect;

/**
 * What the pay-now-or-later reports go through.
 */
public interface EtpComponent {

    void inject(EtpReportingAspect aspect);
}
