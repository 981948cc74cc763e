package com.drarafen.core.util;

import unnamed.apg;

/**
 * Declares nothing of its own; all behaviour is inherited from apg.
 */
public final class GlideModule extends apg {}
