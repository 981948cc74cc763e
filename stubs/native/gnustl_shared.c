/*
 * Stand-in for libgnustl_shared.so, the C++ runtime the SDK's native libraries were linked
 * against. The stand-ins are plain C, so this library only has to load.
 */
int gnustl_shared_stand_in;
