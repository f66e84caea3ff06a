package com.ad.dummywrapper;

import com.ad.wrapper.Wrapper;

/**
 * The ad network module of this build: every ad net in the config is "pro", so it shows no ads
 * and adds nothing to Wrapper.
 */
public class DummyWrapper extends Wrapper {
}
