/*
 * An empty package-private class with no fields or methods.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

class SpareHolder {}
