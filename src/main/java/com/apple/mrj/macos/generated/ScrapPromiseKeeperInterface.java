package com.apple.mrj.macos.generated;

/**
 * Java side of the Toolbox callback ScrapPromiseKeeperProcPtr; see ScrapPromiseKeeperClosureUPP.
 */
public interface ScrapPromiseKeeperInterface {
	int ScrapPromiseKeeper(int scrap, int flavorType, int userData);
}
