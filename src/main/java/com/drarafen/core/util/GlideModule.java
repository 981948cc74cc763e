/*
 * Declares an application-wide Glide module whose body adds no configuration.
 */
package com.drarafen.core.util;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideModule extends AppGlideModule {}
