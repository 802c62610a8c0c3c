// Stand-in for the IMA SDK's ads loader (IMA is not served). The stand-in players never load an
// ad, so they hand no loader out; the type is only passed around.
package com.google.ads.interactivemedia.v3.api

interface AdsLoader
