// Stand-in for NeoForge's ModContainer: handed to the mod's constructor by the loader.
package net.neoforged.fml;

public class ModContainer {}
