/*
 * Abstract database type with no members of its own; AppDatabase_Impl supplies its concrete
 * behaviour.
 */
package com.valledex.video.hdvideoplayer.database;

import p1.r_2;

public abstract class AppDatabase extends r_2 {
}
