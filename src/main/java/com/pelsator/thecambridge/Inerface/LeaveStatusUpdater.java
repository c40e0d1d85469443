/*
 * Single-method callback interface: implementers supply whatever refresh work should run when
 * callLeaveUpdates is invoked.
 */
package com.pelsator.thecambridge.Inerface;

public interface LeaveStatusUpdater {
    void callLeaveUpdates();
}
