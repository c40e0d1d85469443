package com.pelsator.thecambridge.Inerface;

public interface LeaveStatusApdater {
    void callLeaveUpdates();
}
