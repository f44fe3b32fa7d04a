// Stand-in for Ars Nouveau's ParticleColor: an RGB colour.
package com.hollingsworth.arsnouveau.client.particle;

public record ParticleColor(int r, int g, int b) {}
