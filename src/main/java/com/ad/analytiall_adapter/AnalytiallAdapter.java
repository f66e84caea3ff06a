package com.ad.analytiall_adapter;

import com.ad.wrapper.Wrapper;

/**
 * Declares no members of its own; all behaviour comes from Wrapper.
 */
public class AnalytiallAdapter extends Wrapper {
}
