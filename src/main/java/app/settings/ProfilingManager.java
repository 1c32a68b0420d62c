/*
 * Discovers pluggable collector modules through ServiceLoader, wraps each under a module key in a
 * BaseCollector subclass, initializes them, and forwards later calls to whichever module is ready.
 * initializeModules loads TMXModuleInitializerInterface providers whose reported version passes
 * isVersionAllowed. It wraps the four known keys and initializes each wrapper with a per-key
 * parameter map, recording a flag bit and a status for it. Most other instance methods fetch a
 * module through findModule, check its type or capability, then call it or log a message. The
 * static maps moduleStatus, moduleFlagBits and moduleClassKeys are shared by all instances and
 * filled in the static initializer after initStrings has set every key string. Until
 * initializeModules has run, findModule returns null and every forwarding method falls back to its
 * logged or null result.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.lexisnexisrisk.threatmetrix.TMXConfig;
import com.lexisnexisrisk.threatmetrix.TMXModuleClassLoader;
import com.lexisnexisrisk.threatmetrix.TMXModuleInitializerInterface;
import com.lexisnexisrisk.threatmetrix.TMXModuleMetadataProviderInterface;
import com.lexisnexisrisk.threatmetrix.TMXProfilingConnectionsInterface;
import com.lexisnexisrisk.threatmetrix.TMXScanEndNotifier;
import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ProfilingManager {

	static String reflectiveClassName;
	static String profilerKeyB;
	static String metricsClassName;
	static String launchFailMessage;
	static String basicFailMessage;
	static String timestampKey;
	static String primaryModuleName;
	static String coreClassName;
	static String fieldKeyAS;
	static String activeModuleName;
	static String scanModuleMissingMessage;
	static String fieldKeyBH;
	static String coreModuleKey;
	static String fieldKeyBA;
	static String profilerClassName;
	static String platformVersionKey;
	static String fieldKeyAZ;
	static String versionMismatchMessage;
	static String profilerKeyC;
	static String fieldKeyAR;
	static String serviceLoadFailMessage;
	static String fieldKeyBE;
	static String securityModuleKey;
	static String debugFlagKey;
	/**
	 * Same value as the bit the static initializer assigns to metricsModuleKey in moduleFlagBits.
	 */
	static final long metricsFlag = 8L;
	static String primaryFailMessage;
	static String fieldKeyAT;
	static String fieldKeyBJ;
	static String activityEventFailMessage;
	static String scanFailMessage;
	static String onPauseFailMessage;
	static String fieldKeyBK;
	static String securityModuleName;
	static String scanNotAllowedMessage;
	static String disabledStatus;
	static String failedStatus;
	static String noInitializersMessage;
	static String fieldKeyBQ;
	static String metricsModuleKey;
	static String fieldKeyAV;
	static String fieldKeyAY;
	static String fieldKeyAQ;
	static String fieldKeyBB;
	static String securityModuleName2;
	static String activeClassName;
	/**
	 * Same value as the bit assigned to activeModuleKey in moduleFlagBits.
	 */
	static final long profilerFlag = 4L;
	static String securityClassName;
	/**
	 * Same value as the bit assigned to reflectiveKey in moduleFlagBits.
	 */
	private static final long reflectiveFlag = 2L;
	static String fieldKeyAU;
	static String activeStatus;
	static String deviceModelKey;
	static String moduleInitLogPrefix;
	static String fieldKeyBM;
	static String managerKey;
	static String onBackgroundFailMessage;
	static String moduleVersionName;
	static String serviceErrorMessage;
	static String fieldKeyBF;
	static String reflectiveKey;
	static String fieldKeyAO;
	static String fieldKeyAX;
	static String enabledStatus;
	static String securityModuleName3;
	static String activeModuleKey;
	static String sdkKey;
	static String metricsModuleName;
	static String fieldKeyBG;
	static String fieldKeyBI;
	static String fieldKeyAP;
	static String fieldKeyBD;
	static String scanNotRequestedMessage;
	/**
	 * Same value as the bit assigned to securityModuleKey in moduleFlagBits.
	 */
	static final long securityFlag = 1L;
	static String fieldKeyBC;
	static String fieldKeyBL;
	private static String cachedKeyA;
	private static String cachedKeyB;
	private static String cachedKeyC;
	private static String cachedKeyD;
	private static String cachedKeyE;
	private static String cachedKeyF;
	private static String cachedKeyG;
	private static String cachedKeyH;
	private static String cachedKeyI;
	private static String cachedKeyJ;
	private static String cachedKeyK;
	private static String cachedKeyL;
	/**
	 * Set once in the static initializer from AgentLog.tag and passed as the tag to every log call
	 * in this class.
	 */
	static String logTag;
	/**
	 * Module key to single flag bit; initializeModules ORs the bit of each successfully
	 * initialized module into flags.
	 */
	private static final Map<String, Long> moduleFlagBits;
	/**
	 * Static and shared by every instance: module key (or, after a loader failure, an interface
	 * class name) to status text. Written during loading, initialization and
	 * recordProfilingStatus; read by getStatusMap. Later writes replace earlier ones for the same
	 * key.
	 */
	static final Map<String, String> moduleStatus;
	/**
	 * Provider class name to module key; filterServices uses it to file a rejected provider's
	 * version under the right key.
	 */
	static final Map<String, String> moduleClassKeys;
	/**
	 * Bitmask of the modules that initialized in the most recent initializeModules call; zero
	 * before the first call.
	 */
	private long flags;
	/**
	 * Module key to wrapper. It is a TreeMap, so each loop over it runs in sorted key order, and
	 * only the first wrapper accepted for a key is kept.
	 */
	private final Map<String, BaseCollector> modules;

	/**
	 * A TreeMap cannot hold a null key, but a null key never gets this far: isKnownModuleKey calls
	 * hashCode on it first and throws NullPointerException.
	 */
	ProfilingManager() {
		modules = new TreeMap<>();
	}

	/**
	 * Returns the first provider that loadServices accepted, or null. loadServices yields null
	 * both on failure and when no provider passes the version filter, so the null check is the
	 * case that matters here.
	 */
	static TMXProfilingConnectionsInterface findProfilingConnections() {
		final ArrayList<TMXProfilingConnectionsInterface> tmxProfilingConnectionsInterfaces = ProfilingManager.loadServices(TMXProfilingConnectionsInterface.class);
		if (tmxProfilingConnectionsInterfaces != null && !tmxProfilingConnectionsInterfaces.isEmpty()) {
			return tmxProfilingConnectionsInterfaces.get(0);
		}
		return null;
	}

	/**
	 * Accepts exactly the four keys that createModuleWrapper can wrap; core and manager keys are
	 * rejected. The hashCode switch only narrows the search and equals confirms the match. Each
	 * case constant must equal the hashCode of the key string it compares against, or that key
	 * falls through to default and is treated as unknown.
	 */
	private boolean isKnownModuleKey(final String moduleKey) {
		switch (moduleKey.hashCode()) {
			case -1951042291: {
				return moduleKey.equals(ProfilingManager.reflectiveKey.intern());
			}
			case -1393351993: {
				return moduleKey.equals(ProfilingManager.metricsModuleKey.intern());
			}
			case -96285750: {
				return moduleKey.equals(ProfilingManager.securityModuleKey.intern());
			}
			case 1026190327: {
				return moduleKey.equals(ProfilingManager.activeModuleKey.intern());
			}
			default: {
				return false;
			}
		}
	}

	/**
	 * Maps the six known keys, including core and manager, to the display names used as keys in
	 * getStatusMap. Any other key gives null. For example, an interface class name stored by
	 * loadServices resolves to null, so all such entries share the single null key in the result
	 * map.
	 */
	static String resolveModuleKey(final String moduleKey) {
		switch (moduleKey.hashCode()) {
			case -1951042291: {
				if (moduleKey.equals(ProfilingManager.reflectiveKey.intern())) {
					return ProfilingManager.primaryModuleName.intern();
				}
				return null;
			}
			case -1393351993: {
				if (moduleKey.equals(ProfilingManager.metricsModuleKey.intern())) {
					return ProfilingManager.metricsModuleName.intern();
				}
				return null;
			}
			case -457744524: {
				if (moduleKey.equals(ProfilingManager.coreModuleKey.intern())) {
					return ProfilingManager.securityModuleName.intern();
				}
				return null;
			}
			case -96285750: {
				if (moduleKey.equals(ProfilingManager.securityModuleKey.intern())) {
					return ProfilingManager.securityModuleName3.intern();
				}
				return null;
			}
			case -16047894: {
				if (moduleKey.equals(ProfilingManager.managerKey.intern())) {
					return ProfilingManager.securityModuleName2.intern();
				}
				return null;
			}
			case 1026190327: {
				if (moduleKey.equals(ProfilingManager.activeModuleKey.intern())) {
					return ProfilingManager.activeModuleName.intern();
				}
				return null;
			}
			default: {
				return null;
			}
		}
	}

	/**
	 * Sets every static message, key and class-name string from ixQfce. The static initializer
	 * runs this before building the maps, because the map keys are these strings and calling
	 * intern on an unset one would throw. The boolean argument is not read.
	 */
	static void initStrings(final boolean ignored) {
		ProfilingManager.moduleVersionName = ixQfce.plfNpX("", Constants.alpha & 0xffff ^ 0xd1b);
		ProfilingManager.basicFailMessage = ixQfce.uKjjiz("", Constants.beta >>> 16 & 0xffff ^ 0xc1a7);
		ProfilingManager.launchFailMessage = ixQfce.aAAPza("", 243);
		ProfilingManager.fieldKeyBQ = ixQfce.aBkdtz("", Constants.gamma >>> 16 & 0xffff ^ 0xc348);
		ProfilingManager.serviceErrorMessage = ixQfce.plfNpX("", Constants.delta >>> 16 & 0xffff ^ 0x60a8);
		ProfilingManager.serviceLoadFailMessage = ixQfce.uKjjiz("", 504);
		ProfilingManager.scanNotAllowedMessage = ixQfce.aAAPza("", Constants.epsilon & 0xffff ^ 0x41e);
		ProfilingManager.primaryFailMessage = ixQfce.aBkdtz("", 0);
		ProfilingManager.onBackgroundFailMessage = ixQfce.plfNpX("", Constants.beta & 0xffff ^ 0x4727);
		ProfilingManager.activityEventFailMessage = ixQfce.uKjjiz("", Constants.zeta & 0xffff ^ 0x4fb0);
		ProfilingManager.onPauseFailMessage = ixQfce.aAAPza("", Constants.eta >>> 16 & 0xffff ^ 0xf1ef);
		ProfilingManager.scanModuleMissingMessage = ixQfce.aBkdtz("", Constants.theta >>> 16 & 0xffff ^ 0xba94);
		ProfilingManager.securityModuleKey = ixQfce.plfNpX("", Constants.iota & 0xffff ^ 0x47b9);
		ProfilingManager.reflectiveKey = ixQfce.uKjjiz("", Constants.kappa & 0xffff ^ 0xac1);
		ProfilingManager.activeModuleKey = ixQfce.aAAPza("", Constants.lambda >>> 16 & 0xffff ^ 0xe91f);
		ProfilingManager.coreModuleKey = ixQfce.aBkdtz("", 92);
		ProfilingManager.managerKey = ixQfce.plfNpX("", Constants.epsilon & 0xffff ^ 0x7f1);
		ProfilingManager.metricsModuleKey = ixQfce.uKjjiz("", 639);
		ProfilingManager.scanFailMessage = ixQfce.aAAPza("", Constants.gamma >>> 16 & 0xffff ^ 0xc079);
		ProfilingManager.scanNotRequestedMessage = ixQfce.aBkdtz("", 118);
		ProfilingManager.platformVersionKey = ixQfce.plfNpX("", Constants.mu & 0xffff ^ 0x227f);
		ProfilingManager.securityModuleName3 = ixQfce.uKjjiz("", Constants.nu >>> 16 & 0xffff ^ 0xd747);
		ProfilingManager.fieldKeyBG = ixQfce.aAAPza("", 560);
		ProfilingManager.fieldKeyBH = ixQfce.aBkdtz("", Constants.xi >>> 16 & 0xffff ^ 0x69ae);
		ProfilingManager.fieldKeyBI = ixQfce.plfNpX("", 0);
		ProfilingManager.fieldKeyBJ = ixQfce.uKjjiz("", Constants.omicron & 0xffff ^ 0xc621);
		ProfilingManager.primaryModuleName = ixQfce.aAAPza("", Constants.xi >>> 16 & 0xffff ^ 0x6b74);
		ProfilingManager.sdkKey = ixQfce.aBkdtz("", Constants.zeta >>> 16 & 0xffff ^ 0x8498);
		ProfilingManager.fieldKeyAV = ixQfce.plfNpX("", 27);
		ProfilingManager.securityClassName = ixQfce.uKjjiz("", Constants.pi >>> 16 & 0xffff ^ 0xf822);
		ProfilingManager.reflectiveClassName = ixQfce.aAAPza("", Constants.rho & 0xffff ^ 0xaabc);
		ProfilingManager.activeClassName = ixQfce.aBkdtz("", Constants.gamma >>> 16 & 0xffff ^ 0xc15f);
		ProfilingManager.coreClassName = ixQfce.plfNpX("", 60);
		ProfilingManager.metricsClassName = ixQfce.uKjjiz("", Constants.delta >>> 16 & 0xffff ^ 0x6012);
		ProfilingManager.profilerClassName = ixQfce.aAAPza("", 0);
		ProfilingManager.activeStatus = ixQfce.aBkdtz("", Constants.delta & 0xffff ^ 0x1146);
		ProfilingManager.profilerKeyC = ixQfce.plfNpX("", 108);
		ProfilingManager.profilerKeyB = ixQfce.uKjjiz("", Constants.rho >>> 16 & 0xffff ^ 0xcd55);
		ProfilingManager.deviceModelKey = ixQfce.aAAPza("", 80);
		ProfilingManager.moduleInitLogPrefix = ixQfce.aBkdtz("", 280);
		ProfilingManager.failedStatus = ixQfce.plfNpX("", 126);
		ProfilingManager.fieldKeyBL = ixQfce.uKjjiz("", Constants.beta >>> 16 & 0xffff ^ 0xc328);
		ProfilingManager.fieldKeyAP = ixQfce.aAAPza("", 104);
		ProfilingManager.fieldKeyAQ = ixQfce.aBkdtz("", Constants.sigma >>> 16 & 0xffff ^ 0x9177);
		ProfilingManager.fieldKeyAO = ixQfce.plfNpX("", 136);
		ProfilingManager.fieldKeyAR = ixQfce.uKjjiz("", Constants.nu & 0xffff ^ 0x49a4);
		ProfilingManager.activeModuleName = ixQfce.aAAPza("", Constants.tau >>> 16 & 0xffff ^ 0xf9ee);
		ProfilingManager.noInitializersMessage = ixQfce.aBkdtz("", Constants.sigma >>> 16 & 0xffff ^ 0x9117);
		ProfilingManager.versionMismatchMessage = ixQfce.plfNpX("", Constants.theta & 0xffff ^ 0x8255);
		ProfilingManager.debugFlagKey = ixQfce.uKjjiz("", 0);
		ProfilingManager.securityModuleName2 = ixQfce.aAAPza("", 143);
		ProfilingManager.disabledStatus = ixQfce.aBkdtz("", Constants.delta & 0xffff ^ 0x110d);
		ProfilingManager.timestampKey = ixQfce.plfNpX("", Constants.nu & 0xffff ^ 0x4a3a);
		ProfilingManager.securityModuleName = ixQfce.uKjjiz("", 26);
		ProfilingManager.enabledStatus = ixQfce.aAAPza("", Constants.delta >>> 16 & 0xffff ^ 0x626e);
		ProfilingManager.metricsModuleName = ixQfce.aBkdtz("", Constants.alpha >>> 16 & 0xffff ^ 0x6e1);
		ProfilingManager.fieldKeyBB = ixQfce.plfNpX("", 232);
		ProfilingManager.fieldKeyBC = ixQfce.uKjjiz("", 32);
		ProfilingManager.fieldKeyBK = ixQfce.aAAPza("", 160);
		ProfilingManager.fieldKeyBD = ixQfce.aBkdtz("", Constants.upsilon >>> 16 & 0xffff ^ 0x5c0a);
		ProfilingManager.fieldKeyBE = ixQfce.plfNpX("", 254);
		ProfilingManager.fieldKeyAS = ixQfce.uKjjiz("", 55);
		ProfilingManager.fieldKeyBM = ixQfce.aAAPza("", 188);
		ProfilingManager.fieldKeyBF = ixQfce.aBkdtz("", 383);
		ProfilingManager.fieldKeyAX = ixQfce.plfNpX("", 280);
		ProfilingManager.fieldKeyAY = ixQfce.uKjjiz("", Constants.tau >>> 16 & 0xffff ^ 0xf929);
		ProfilingManager.fieldKeyAZ = ixQfce.aAAPza("", Constants.phi >>> 16 & 0xffff ^ 0xdc7b);
		ProfilingManager.fieldKeyBA = ixQfce.aBkdtz("", Constants.chi & 0xffff ^ 0x3c1b);
		ProfilingManager.fieldKeyAU = ixQfce.plfNpX("", Constants.theta >>> 16 & 0xffff ^ 0xbbf9);
		ProfilingManager.fieldKeyAT = ixQfce.uKjjiz("", 92);
	}

	/**
	 * Null-safe. Returns true only when the key is one of the four wrappable keys and the
	 * collector is the subclass createModuleWrapper builds for that key. findModule relies on
	 * this, so a wrapper stored under a mismatched key is never handed out.
	 */
	static boolean matchesModuleType(final String moduleKey, final BaseCollector baseCollector) {
		if (baseCollector == null) {
			return false;
		}
		switch (moduleKey.hashCode()) {
			case -1951042291: {
				if (moduleKey.equals(ProfilingManager.reflectiveKey.intern())) {
					return baseCollector instanceof ReflectiveCollector;
				}
				return false;
			}
			case -1393351993: {
				if (moduleKey.equals(ProfilingManager.metricsModuleKey.intern())) {
					return baseCollector instanceof MethodResultCollector;
				}
				return false;
			}
			case -96285750: {
				if (moduleKey.equals(ProfilingManager.securityModuleKey.intern())) {
					return baseCollector instanceof SecurityCollector;
				}
				return false;
			}
			case 1026190327: {
				if (moduleKey.equals(ProfilingManager.activeModuleKey.intern())) {
					return baseCollector instanceof ProfilingCollector;
				}
				return false;
			}
			default: {
				return false;
			}
		}
	}

	// Compares both versions up to the first separator of the required one.
	static boolean isVersionAllowed(final String requiredVersion, final String moduleVersion) {
		// An empty or null required version, or an empty or null module version, rejects the
		// module.
		if (!StringUtil.isEmpty(requiredVersion)) {
			if (!StringUtil.isEmpty(moduleVersion)) {
				final int separator = Constants.pi >>> 24 & 0xff;
				final int index = requiredVersion.indexOf(separator ^ 0xd7);
				// No separator in the required version (index -1), or a separator as its first
				// character (index 0), leaves no prefix to compare, so the module is rejected.
				if (index <= 0) {
					return false;
				}
				// Case-sensitive prefix comparison. Example: if the separator first appears at
				// index 3 of the required version, the module version must begin with those same 3
				// characters. A module version shorter than 3 characters fails.
				return requiredVersion.regionMatches(0, moduleVersion, 0, index);
			}
		}
		return false;
	}

	/**
	 * Stores the enabled status under managerKey only when the connection's runtime class name
	 * exactly equals profilerClassName. A null connection or any other implementation stores the
	 * disabled status, replacing any earlier value.
	 */
	static void recordProfilingStatus(final TMXProfilingConnectionsInterface tmxProfilingConnectionsInterface) {
		boolean b;
		if (tmxProfilingConnectionsInterface != null && tmxProfilingConnectionsInterface.getClass().getName().equals(ProfilingManager.profilerClassName)) {
			b = true;
		}
		else {
			b = false;
		}
		final Map<String, String> moduleStatus = ProfilingManager.moduleStatus;
		final String intern = ProfilingManager.managerKey.intern();
		final String s;
		if (b) {
			s = ProfilingManager.enabledStatus;
		}
		else {
			s = ProfilingManager.disabledStatus;
		}
		moduleStatus.put(intern, s);
	}

	/**
	 * Builds the initialization map for one module from the config, build information and logging
	 * state. The metrics key, and any other key, gets no entries from the switch and ends up with
	 * only the debug flag.
	 */
	private Map<String, Object> buildModuleParams(final String moduleKey, final Context context, final TMXConfig tmxConfig) {
		final HashMap<String, Object> hashMap = new HashMap<>();
		switch (moduleKey.hashCode()) {
			case -1951042291: {
				if (!moduleKey.equals(ProfilingManager.reflectiveKey.intern())) {
					break;
				}
				hashMap.put(ProfilingManager.profilerKeyB.intern(), tmxConfig.LHMjlk());
				hashMap.put(ProfilingManager.profilerKeyC.intern(), tmxConfig.SuaFQK());
				hashMap.put(ProfilingManager.fieldKeyAR.intern(), tmxConfig.SMEwhc());
				hashMap.put(ProfilingManager.fieldKeyAS.intern(), tmxConfig.DqhSZw());
				hashMap.put(ProfilingManager.fieldKeyAT, tmxConfig.nQhxiI());
				hashMap.put(ProfilingManager.fieldKeyAU, tmxConfig.nWdkCl());
				hashMap.put(ProfilingManager.fieldKeyAV, tmxConfig.DBjjAS());
				break;
			}
			case -96285750: {
				if (!moduleKey.equals(ProfilingManager.securityModuleKey.intern())) {
					break;
				}
				hashMap.put(ProfilingManager.platformVersionKey, BuildInfo.BuildFields.BuildVersion.sdkInt);
				hashMap.put(ProfilingManager.fieldKeyAO, BuildInfo.Keys.isFlagOneSet());
				hashMap.put(ProfilingManager.fieldKeyAP, BuildInfo.Keys.isFlagTwoSet());
				hashMap.put(ProfilingManager.fieldKeyAQ, BuildInfo.Keys.isFlagThreeSet());
				break;
			}
			case 1026190327: {
				if (!moduleKey.equals(ProfilingManager.activeModuleKey.intern())) {
					break;
				}
				hashMap.put(ProfilingManager.deviceModelKey, AgentLog.logLevel());
				hashMap.put(ProfilingManager.debugFlagKey, AgentLog.isDebugEnabled());
				hashMap.put(ProfilingManager.platformVersionKey, BuildInfo.BuildFields.BuildVersion.sdkInt);
				hashMap.put(ProfilingManager.sdkKey, new BuildInfo.PermissionChecker(context).isAvailable());
				break;
			}
			default: {
				break;
			}
		}
		// Written after the switch for every key, so for the active module it replaces the
		// AgentLog.isDebugEnabled value stored above. It is true when bit 0x10000000 of WjvIFV()
		// is set: for example 0x10000001 gives true and 0x0FFFFFFF gives false.
		final String debugFlagKey = ProfilingManager.debugFlagKey;
		final boolean debugEnabled;
		if ((tmxConfig.WjvIFV() & 0x10000000L) != 0L) {
			debugEnabled = true;
		}
		else {
			debugEnabled = false;
		}
		hashMap.put(debugFlagKey, debugEnabled);
		return hashMap;
	}

	/**
	 * Builds the wrapper subclass for one of the four wrappable keys from the provider's module
	 * object and native library name. Any other key gives null, which initializeModules records as
	 * failed.
	 */
	static BaseCollector createModuleWrapper(final String moduleKey, final Object module, final String nativeLibName) {
		switch (moduleKey.hashCode()) {
			case -1951042291: {
				if (moduleKey.equals(ProfilingManager.reflectiveKey.intern())) {
					return new ReflectiveCollector(module, nativeLibName);
				}
				break;
			}
			case -1393351993: {
				if (moduleKey.equals(ProfilingManager.metricsModuleKey.intern())) {
					return new MethodResultCollector(module, nativeLibName);
				}
				break;
			}
			case -96285750: {
				if (moduleKey.equals(ProfilingManager.securityModuleKey.intern())) {
					return new SecurityCollector(module, nativeLibName);
				}
				break;
			}
			case 1026190327: {
				if (moduleKey.equals(ProfilingManager.activeModuleKey.intern())) {
					return new ProfilingCollector(module, nativeLibName);
				}
				break;
			}
			default: {
				break;
			}
		}
		return null;
	}

	/**
	 * Runs the ServiceLoader lookup on a new single-thread executor and blocks the calling thread
	 * until it finishes. Returns the version-filtered provider list, or null when loading fails or
	 * nothing passes.
	 */
	private static <T> ArrayList<T> loadServices(final Class<T> clazz) {
		try {
			final Callable<ArrayList<T>> task = new Callable<ArrayList<T>>() {
				static String missingLoaderPrefix;
				static String moduleSuffix;
				static String loadFailTag;
				static String unknownLoaderMessage;

				static {
					initLoaderMessages(false);
				}

				static void initLoaderMessages(final boolean ignored) {
					moduleSuffix = ixQfce.aBkdtz("", Constants.lambda & 0xffff ^ 0x7a95);
					loadFailTag = ixQfce.plfNpX("", Constants.omicron & 0xffff ^ 0xc576);
					missingLoaderPrefix = ixQfce.uKjjiz("", 238);
					unknownLoaderMessage = ixQfce.aAAPza("", Constants.mu & 0xffff ^ 0x21da);
				}

				@Override
				public ArrayList<T> call() {
					try {
						final ClassLoader classLoader = clazz.getClassLoader();
						// A null class loader means the interface was loaded by the bootstrap
						// loader. The thrown exception is caught just below, so this case is
						// recorded in moduleStatus like other loading failures.
						if (classLoader == null) {
							throw new ClassNotFoundException(missingLoaderPrefix.intern() + clazz.getSimpleName() + moduleSuffix.intern());
						}
						// Providers are located through a TMXModuleClassLoader wrapped around the
						// interface's own loader, then filtered by version.
						return ProfilingManager.filterServices(ServiceLoader.load(clazz, new TMXModuleClassLoader(classLoader)).iterator(), clazz);
					}
					catch (ServiceConfigurationError | SecurityException | ClassNotFoundException cause) {
						// The status is keyed by the interface's class name rather than a module
						// key, so getStatusMap resolves it to a null key.
						ProfilingManager.moduleStatus.put(clazz.getName(), unknownLoaderMessage.intern());
						AgentLog.error(ProfilingManager.logTag, loadFailTag.intern(), clazz.getSimpleName(), AgentLog.describe(cause));
						ErrorReporter.getInstance().report(cause);
						return null;
					}
				}
			};
			final ExecutorService executorService = Executors.newSingleThreadExecutor();
			// get() waits for call() to finish. Exceptions that call() does not catch come back
			// here wrapped in ExecutionException and are handled by the outer catch.
			final ArrayList<T> list = executorService.submit(task).get();
			executorService.shutdown();
			return list;
		}
		catch (InterruptedException | ExecutionException | CancellationException | RejectedExecutionException | NullPointerException ex) {
			AgentLog.debug(ProfilingManager.logTag, ProfilingManager.serviceLoadFailMessage, clazz.getSimpleName(), AgentLog.describe(ex));
			return null;
		}
	}

	/**
	 * Returns only the providers that implement TMXModuleMetadataProviderInterface and whose
	 * version passes isVersionAllowed. Other objects are skipped without any log. Returns null for
	 * a null iterator or when nothing passes, never an empty list.
	 */
	static <T> ArrayList<T> filterServices(final Iterator<T> iterator, final Class<T> clazz) {
		if (iterator == null) {
			return null;
		}
		final ArrayList<T> list = new ArrayList<T>();
		while (iterator.hasNext()) {
			try {
				// Errors thrown while fetching or querying a single provider are caught inside the
				// loop, so later providers are still examined.
				final T next = iterator.next();
				if (!(next instanceof TMXModuleMetadataProviderInterface)) {
					continue;
				}
				final String moduleVersion = ((TMXModuleMetadataProviderInterface)next).getModuleVersion();
				if (isVersionAllowed(ProfilingManager.moduleVersionName, moduleVersion)) {
					list.add(next);
				}
				else {
					// A rejected provider of a known class has its version stored as its module
					// status. The string concatenation turns a null version into the text "null".
					final String s = ProfilingManager.moduleClassKeys.get(next.getClass().getName());
					if (s != null) {
						ProfilingManager.moduleStatus.put(s, "" + moduleVersion);
					}
					AgentLog.error(ProfilingManager.logTag, ProfilingManager.versionMismatchMessage, AgentLog.describe(next), ProfilingManager.moduleVersionName, moduleVersion);
				}
			}
			catch (final ServiceConfigurationError | SecurityException cause) {
				AgentLog.debug(ProfilingManager.logTag, ProfilingManager.serviceErrorMessage, clazz.getSimpleName(), AgentLog.describe(cause));
				ErrorReporter.getInstance().report(cause);
			}
		}
		if (list.isEmpty()) {
			return null;
		}
		return list;
	}

	/**
	 * Requires the reflective module to pass canCollect; otherwise the call is only logged and
	 * nothing else happens.
	 */
	void startSession(@Nonnull final String s, final String s2, final String s3, @Nonnull final Activity activity) {
		final BaseCollector module = this.findModule(ProfilingManager.reflectiveKey.intern());
		if (ReflectiveCollector.canCollect(module)) {
			((ReflectiveCollector)module).tertiaryMethodInvoke(s, s2, s3, activity);
			return;
		}
		AgentLog.debug(ProfilingManager.logTag, ProfilingManager.basicFailMessage);
	}

	/**
	 * Union of the names reported by every initialized wrapper; a name reported by two modules
	 * appears once.
	 */
	public Set<String> getLoadedModuleNames() {
		final HashSet<String> set = new HashSet<String>();
		for (final Map.Entry<String, BaseCollector> entry : this.modules.entrySet()) {
			final BaseCollector baseCollector = entry.getValue();
			if (baseCollector != null && baseCollector.isInitialized()) {
				set.addAll(baseCollector.getModuleNames());
			}
		}
		return set;
	}

	/**
	 * Releases each initialized wrapper. The entries stay in the map, so later calls still go
	 * through findModule and whatever state release leaves behind.
	 */
	void releaseModules() {
		final Iterator<Map.Entry<String, BaseCollector>> iterator = this.modules.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<String, BaseCollector> entry = iterator.next();
			final BaseCollector baseCollector = entry.getValue();
			if (baseCollector == null) {
				continue;
			}
			final boolean initialized = baseCollector.isInitialized();
			if (initialized) {
				baseCollector.release();
			}
		}
	}

	/**
	 * Requires the less strict canRunBasic check rather than canCollect, which startSession
	 * requires.
	 */
	void resumeModules(@Nonnull final Activity activity) {
		final BaseCollector module = this.findModule(ProfilingManager.reflectiveKey.intern());
		if (ReflectiveCollector.canRunBasic(module)) {
			((ReflectiveCollector)module).invokeLaunch(activity);
			return;
		}
		AgentLog.debug(ProfilingManager.logTag, ProfilingManager.launchFailMessage);
	}

	@Nullable
	Map<String, String> collectDeviceData(final ProfileParams profileParams, final long n, final Map<String, Object> map) {
		final BaseCollector module = this.findModule(ProfilingManager.reflectiveKey.intern());
		if (ReflectiveCollector.canCollect(module)) {
			// The initial capacity comes from the low byte of a constant and only affects how the
			// map is sized, not its contents.
			final HashMap<String, Object> hashMap = new HashMap<String, Object>(Constants.omicron & 0xff ^ 0xa8);
			hashMap.put(ProfilingManager.timestampKey, n);
			hashMap.put(ProfilingManager.fieldKeyAX, profileParams.valueAX);
			hashMap.put(ProfilingManager.fieldKeyAY, profileParams.valueAY);
			hashMap.put(ProfilingManager.fieldKeyAZ, profileParams.valueAZ);
			hashMap.put(ProfilingManager.fieldKeyBA, profileParams.valueBA);
			hashMap.put(ProfilingManager.fieldKeyBB, profileParams.valueBB);
			hashMap.put(ProfilingManager.fieldKeyBC, profileParams.valueBC);
			hashMap.put(ProfilingManager.fieldKeyBD, profileParams.valueBD);
			hashMap.put(ProfilingManager.fieldKeyBE, profileParams.valueBE);
			hashMap.put(ProfilingManager.fieldKeyBF, profileParams.valueBF);
			hashMap.put(ProfilingManager.fieldKeyBG, profileParams.valueBG);
			hashMap.put(ProfilingManager.fieldKeyBH, profileParams.valueBH);
			hashMap.put(ProfilingManager.fieldKeyBI, profileParams.valueBI);
			hashMap.put(ProfilingManager.fieldKeyBJ, profileParams.valueBJ);
			hashMap.put(ProfilingManager.fieldKeyBK, profileParams.valueBK);
			hashMap.put(ProfilingManager.profilerKeyB.intern(), profileParams.profilerValueB);
			hashMap.put(ProfilingManager.profilerKeyC.intern(), profileParams.profilerValueC);
			hashMap.put(ProfilingManager.fieldKeyAR.intern(), profileParams.valueAR);
			hashMap.put(ProfilingManager.fieldKeyBL, profileParams.valueBL);
			hashMap.put(ProfilingManager.fieldKeyBM, profileParams.valueBM);
			hashMap.put(ProfilingManager.fieldKeyAS.intern(), profileParams.valueAS);
			hashMap.put(ProfilingManager.fieldKeyAT, profileParams.valueAT);
			hashMap.put(ProfilingManager.fieldKeyAU, profileParams.valueAU);
			hashMap.put(ProfilingManager.fieldKeyAV, profileParams.valueAV);
			// The caller's entries are added last, so any key they share with the fixed parameters
			// above replaces that parameter.
			if (map != null) {
				hashMap.putAll(map);
			}
			return module.invokeAndCollect(hashMap);
		}
		return null;
	}

	/**
	 * Returns 0 when the module is missing, uninitialized or of the wrong type, so callers cannot
	 * tell an absent module from a reported zero.
	 */
	Long getModuleLong(final String moduleKey, final int slot) {
		final BaseCollector module = this.findModule(moduleKey);
		if (matchesModuleType(moduleKey, module)) {
			return module.getLongValue(slot);
		}
		return 0L;
	}

	/**
	 * Returns null when the metrics module is not ready; otherwise returns the no-argument
	 * invokeAndCollect result of MethodResultCollector.
	 */
	Map<String, String> getDeviceInfo() {
		final BaseCollector module = this.findModule(ProfilingManager.metricsModuleKey.intern());
		final String intern = ProfilingManager.metricsModuleKey.intern();
		if (matchesModuleType(intern, module)) {
			return ((MethodResultCollector)module).invokeAndCollect();
		}
		return null;
	}

	/**
	 * Passes only the timestamp to the active module. Returns null when that module is not ready.
	 */
	public Map<String, String> buildProfileParams(final long timestamp) {
		final BaseCollector module = this.findModule(ProfilingManager.activeModuleKey.intern());
		if (matchesModuleType(ProfilingManager.activeModuleKey.intern(), module)) {
			final HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put(ProfilingManager.timestampKey, timestamp);
			return module.invokeAndCollect(hashMap);
		}
		return null;
	}

	/**
	 * Gated by canRunBasic, like resumeModules and onActivityEvent.
	 */
	void startScan(@Nonnull final String s, final boolean b, @Nonnull final Activity activity) {
		final BaseCollector module = this.findModule(ProfilingManager.reflectiveKey.intern());
		final boolean canRunBasic = ReflectiveCollector.canRunBasic(module);
		if (canRunBasic) {
			((ReflectiveCollector)module).invokeSecondary(s, b, activity);
			return;
		}
		AgentLog.debug(ProfilingManager.logTag, ProfilingManager.scanNotAllowedMessage);
	}

	/**
	 * Runs in two passes: the first collects and wraps providers into modules, the second
	 * initializes every stored wrapper and recomputes flags. Returns the names of wrappers that
	 * initialized, an empty list when providers exist but none initialize, and null when no
	 * provider loads at all.
	 */
	public List<String> initializeModules(@Nonnull final TMXConfig tmxConfig) {
		final Context context = tmxConfig.WDxtiE().context;
		final ArrayList<TMXModuleInitializerInterface> services = loadServices(TMXModuleInitializerInterface.class);
		if (services == null) {
			AgentLog.Console.debug(ProfilingManager.logTag, ProfilingManager.noInitializersMessage.intern());
			return null;
		}
		for (final TMXModuleInitializerInterface tmxModuleInitializerInterface : services) {
			AgentLog.Console.debug(ProfilingManager.logTag, ProfilingManager.moduleInitLogPrefix.intern() + tmxModuleInitializerInterface);
			// A provider returning null is skipped without any status entry.
			final Pair<String, Object> initialize = tmxModuleInitializerInterface.initialize();
			if (initialize != null) {
				if (this.isKnownModuleKey(initialize.first)) {
					final BaseCollector moduleWrapper = createModuleWrapper(initialize.first, initialize.second, tmxModuleInitializerInterface.getNativeLibName());
					// A wrapper that fails isValid is never stored, and its key is marked failed.
					// That key can still be filled by a later provider reporting the same key.
					if (moduleWrapper == null || !moduleWrapper.isValid()) {
						ProfilingManager.moduleStatus.put(initialize.first, ProfilingManager.failedStatus.intern());
					}
					else if (!this.modules.containsKey(initialize.first)) {
						this.modules.put(initialize.first, moduleWrapper);
					}
				}
				else {
					// A provider reporting a key outside the four wrappable keys is recorded as
					// failed under that key.
					ProfilingManager.moduleStatus.put(initialize.first, ProfilingManager.failedStatus.intern());
				}
			}
		}
		final ArrayList<String> list = new ArrayList<String>();
		// Reset before the loop so bits from an earlier call do not carry over.
		this.flags = 0L;
		for (final Map.Entry<String, BaseCollector> entry : this.modules.entrySet()) {
			final BaseCollector baseCollector = entry.getValue();
			// Cannot happen through the first pass, which never stores null; this branch only
			// handles such an entry if one exists.
			if (baseCollector == null) {
				ProfilingManager.moduleStatus.put(entry.getKey(), ProfilingManager.failedStatus.intern());
			}
			else if (baseCollector.initialize(context, this.buildModuleParams(entry.getKey(), context, tmxConfig))) {
				list.add(baseCollector.getName());
				final Map<String, Long> moduleFlagBits = ProfilingManager.moduleFlagBits;
				// All four wrappable keys have a bit, so every successful module sets one.
				// Example: if the security and active modules initialize, flags becomes 1 | 4 = 5.
				if (moduleFlagBits.containsKey(entry.getKey())) {
					final Long flagBit = moduleFlagBits.get(entry.getKey());
					if (flagBit != null) {
						this.flags |= flagBit;
					}
					entry.getValue().setInitialized(true);
					entry.getValue().setEnabled(true);
					ProfilingManager.moduleStatus.put(entry.getKey(), ProfilingManager.activeStatus.intern());
				}
			}
			else {
				// A failed wrapper is marked uninitialized, so findModule stops returning it even
				// if an earlier call had initialized it.
				entry.getValue().setInitialized(false);
				ProfilingManager.moduleStatus.put(entry.getKey(), ProfilingManager.failedStatus.intern());
				AgentLog.error(ProfilingManager.logTag, ProfilingManager.fieldKeyBQ.intern(), baseCollector.getName());
			}
		}
		return list;
	}

	/**
	 * Gated by canCollect, like startSession and onBackground.
	 */
	void invokeQuinaryCallback(@Nonnull final String s, @Nullable final String s2, @Nonnull final Activity activity) {
		final BaseCollector module = this.findModule(ProfilingManager.reflectiveKey.intern());
		final boolean canCollect = ReflectiveCollector.canCollect(module);
		if (canCollect) {
			((ReflectiveCollector) module).invokeQuinary(s, s2, activity);
			return;
		}
		AgentLog.debug(ProfilingManager.logTag, ProfilingManager.onPauseFailMessage);
	}

	/**
	 * Starts a profile run on a new thread and returns true as soon as the thread is launched.
	 * Returns false when the active module is missing, the scan type is not requested, or the
	 * session refuses to start.
	 */
	boolean runProfile(final SessionInfo sessionInfo, final ProfileSession profileSession, @Nonnull final AdvertisingIdContract.ScanType scanType, final long scanFlags, final int timeoutSeconds, @Nullable final TMXScanEndNotifier tmxScanEndNotifier) {
		final BaseCollector module = this.findModule(ProfilingManager.activeModuleKey.intern());
		final String message;
		if (!(module instanceof ProfilingCollector)) {
			message = ProfilingManager.scanModuleMissingMessage;
		}
		else {
			// INIT and PROFILE scans always qualify. Other types follow the bit check below: for
			// example, scanFlags 0x1000 passes while 0x0800 does not.
			final boolean initScan = scanType == AdvertisingIdContract.ScanType.INIT || scanType == AdvertisingIdContract.ScanType.PROFILE;
			// other scan types run only when one of the bits 0x3000 is set
			if (!initScan && (scanFlags & 0x3000L) == 0L) {
				AgentLog.Console.warn(ProfilingManager.logTag, ProfilingManager.scanNotRequestedMessage);
				return false;
			}
			// A false result here, with the module present and the scan requested, logs
			// scanFailMessage instead of starting a thread.
			if (profileSession.tryStart(initScan)) {
				new Thread(new Runnable() {
					static String errorPrefix;
					static String finishPrefix;
					static String finishSuffix;
					static String notifyErrorPrefix;
					static String startMessage;

					static {
						initRunnableMessages(false);
					}

					static void initRunnableMessages(final boolean ignored) {
						finishSuffix = ixQfce.uKjjiz("", Constants.tau & 0xffff ^ 0xacce);
						errorPrefix = ixQfce.aAAPza("", 0);
						notifyErrorPrefix = ixQfce.aBkdtz("", Constants.rho >>> 16 & 0xffff ^ 0xcf37);
						finishPrefix = ixQfce.plfNpX("", Constants.nu & 0xffff ^ 0x4bae);
						startMessage = ixQfce.uKjjiz("", 123);
					}

					@Override
					public void run() {
						// Catching Throwable keeps a failed run from escaping the background
						// thread.
						try {
							AgentLog.debug(ProfilingManager.logTag, startMessage.intern(), scanType.toString());
							((ProfilingCollector) module).runProfile(sessionInfo.context, initScan, scanFlags, timeoutSeconds);
						}
						catch (Throwable e) {
							AgentLog.Console.error(ProfilingManager.logTag, errorPrefix.intern() + AgentLog.describe(e));
							ErrorReporter.getInstance().report(e);
						}
						finally {
							AgentLog.Console.warn(ProfilingManager.logTag, finishPrefix.intern() + String.valueOf(scanType) + finishSuffix.intern());
							// Runs whether or not the profile run succeeded, so the session is
							// always finished before the notifier is called.
							profileSession.finish();
							final TMXScanEndNotifier notifier = tmxScanEndNotifier;
							if (notifier != null) {
								// The notifier's own errors are caught here, so they cannot escape
								// the thread after the session has already finished.
								try {
									notifier.complete();
								}
								catch (Throwable e) {
									AgentLog.error(ProfilingManager.logTag, notifyErrorPrefix.intern() + AgentLog.describe(e));
									ErrorReporter.getInstance().report(e);
								}
							}
						}
					}
				}).start();
				return true;
			}
			message = ProfilingManager.scanFailMessage;
		}
		AgentLog.Console.warn(ProfilingManager.logTag, message);
		return false;
	}

	/**
	 * Returns null when the module for the given key is not ready or does not match the key's
	 * expected type.
	 */
	public String getModuleToken(final String moduleKey) {
		final BaseCollector module = this.findModule(moduleKey);
		if (matchesModuleType(moduleKey, module)) {
			return module.getToken();
		}
		return null;
	}

	void onBackground(@Nonnull final String s, @Nullable final String s2, @Nonnull final Activity activity) {
		final BaseCollector module = this.findModule(ProfilingManager.reflectiveKey.intern());
		if (ReflectiveCollector.canCollect(module)) {
			((ReflectiveCollector)module).invokeQuaternary(s, s2, activity);
			return;
		}
		AgentLog.debug(ProfilingManager.logTag, ProfilingManager.onBackgroundFailMessage);
	}

	/**
	 * Changes only the enabled flag of a valid, initialized, type-matching module. getStatusMap
	 * reports that flag for modules marked active. Unknown keys are ignored.
	 */
	void setModuleActive(final String moduleKey, final boolean enabled) {
		final BaseCollector module = this.findModule(moduleKey);
		if (module != null && module.isValid()) {
			if (module.isInitialized() && matchesModuleType(moduleKey, module)) {
				module.setEnabled(enabled);
			}
		}
	}

	/**
	 * Builds a display-name to status map. The core entry is always reported as enabled.
	 */
	public Map<String, String> getStatusMap() {
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put(ProfilingManager.resolveModuleKey(ProfilingManager.coreModuleKey.intern()), ProfilingManager.enabledStatus);
		final Map<String, String> moduleStatus = ProfilingManager.moduleStatus;
		// The manager status is present only after recordProfilingStatus has run.
		final String s3 = moduleStatus.get(ProfilingManager.managerKey.intern());
		if (s3 != null) {
			hashMap.put(ProfilingManager.resolveModuleKey(ProfilingManager.managerKey.intern()), s3);
		}
		// The manager entry is visited again here and written with the same value. Active entries
		// show the module's live enabled state. An active entry whose wrapper is missing or
		// uninitialized is left out entirely. All other statuses are copied as they are.
		for (final Map.Entry<String, String> entry : moduleStatus.entrySet()) {
			final String resolveModuleKey = ProfilingManager.resolveModuleKey(entry.getKey());
			final String s5 = entry.getValue();
			if (s5.equals(ProfilingManager.activeStatus.intern())) {
				final BaseCollector baseCollector = this.modules.get(entry.getKey());
				if (baseCollector != null && baseCollector.isInitialized()) {
					final String status;
					if (baseCollector.isEnabled()) {
						status = ProfilingManager.enabledStatus;
					}
					else {
						status = ProfilingManager.disabledStatus;
					}
					hashMap.put(resolveModuleKey, status);
				}
				continue;
			}
			hashMap.put(resolveModuleKey, s5);
		}
		return hashMap;
	}

	/**
	 * Runs a metrics collection with an empty parameter map and discards the result.
	 */
	void refreshModule() {
		final BaseCollector module = this.findModule(ProfilingManager.metricsModuleKey.intern());
		if (matchesModuleType(ProfilingManager.metricsModuleKey.intern(), module)) {
			module.invokeAndCollect(new HashMap<String, Object>());
		}
	}

	/**
	 * Looks up the security module key. findModule already guarantees a SecurityCollector, so the
	 * cast holds; the initialized check repeats a rule findModule already enforces.
	 */
	SecurityCollector getMetricsModule() {
		final BaseCollector module = this.findModule(ProfilingManager.securityModuleKey.intern());
		if (module != null && module.isInitialized()) {
			return (SecurityCollector)module;
		}
		return null;
	}

	/**
	 * Gated by canRunBasic.
	 */
	void onActivityEvent(@Nonnull final Activity activity, @Nonnull final String s) {
		final BaseCollector module = this.findModule(ProfilingManager.reflectiveKey.intern());
		final boolean canRunBasic = ReflectiveCollector.canRunBasic(module);
		if (canRunBasic) {
			((ReflectiveCollector)module).invokeData(activity, s);
			return;
		}
		AgentLog.debug(ProfilingManager.logTag, ProfilingManager.activityEventFailMessage);
	}

	/**
	 * The only lookup used by the forwarding methods. It returns a module only when it is present,
	 * of the type expected for its key, and initialized; otherwise it returns null.
	 */
	BaseCollector findModule(final String moduleKey) {
		if (this.modules.containsKey(moduleKey)) {
			final BaseCollector baseCollector = this.modules.get(moduleKey);
			if (matchesModuleType(moduleKey, baseCollector) && baseCollector.isInitialized()) {
				return this.modules.get(moduleKey);
			}
		}
		return null;
	}

	/**
	 * Gated by canCollect; otherwise only logged.
	 */
	void invokePrimaryCallback() {
		final BaseCollector module = this.findModule(ProfilingManager.reflectiveKey.intern());
		if (ReflectiveCollector.canCollect(module)) {
			((ReflectiveCollector)module).invokePrimary();
			return;
		}
		AgentLog.debug(ProfilingManager.logTag, ProfilingManager.primaryFailMessage);
	}

	/**
	 * True when any stored wrapper reports isActive, whatever its initialized state.
	 */
	boolean hasActiveModule() {
		for (final Map.Entry<String, BaseCollector> entry : this.modules.entrySet()) {
			final BaseCollector baseCollector = entry.getValue();
			if (baseCollector == null) {
				continue;
			}
			if (baseCollector.isActive()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Releases only a valid, initialized, type-matching module for the key. Unknown or not-ready
	 * keys are ignored.
	 */
	void releaseModule(final String moduleKey) {
		final BaseCollector module = this.findModule(moduleKey);
		if (module != null) {
			if (module.isValid()) {
				if (module.isInitialized() && matchesModuleType(moduleKey, module)) {
					module.release();
				}
			}
		}
	}

	/**
	 * Bitmask set by the last initializeModules call (security 1, reflective 2, active 4, metrics
	 * 8); 0 before any call.
	 */
	long getFlags() {
		return this.flags;
	}

	// Whether the security module reports a tampered or emulated device.
	boolean isDetected() {
		// A missing security module yields 0 from getModuleLong, so it reads as not detected.
		return this.getModuleLong(ProfilingManager.securityModuleKey.intern(), 0) != 0L;
	}

	static {
		// Must come first: the map keys below and the cached copies are read from the strings this
		// call sets.
		initStrings(false);
		cachedKeyA = activeClassName;
		cachedKeyB = moduleVersionName;
		cachedKeyC = reflectiveClassName;
		cachedKeyD = securityClassName;
		cachedKeyE = failedStatus;
		cachedKeyF = metricsClassName;
		cachedKeyG = coreClassName;
		cachedKeyH = profilerClassName;
		cachedKeyI = activeStatus;
		cachedKeyJ = "";
		cachedKeyK = enabledStatus;
		cachedKeyL = disabledStatus;
		logTag = AgentLog.tag(ProfilingManager.class);
		moduleFlagBits = new HashMap<String, Long>();
		moduleStatus = new HashMap<String, String>();
		moduleClassKeys = new HashMap<String, String>();
		// These bits match the four flag constants declared above and are the only keys that
		// contribute to flags.
		ProfilingManager.moduleFlagBits.put(ProfilingManager.securityModuleKey.intern(), 1L);
		ProfilingManager.moduleFlagBits.put(ProfilingManager.reflectiveKey.intern(), 2L);
		ProfilingManager.moduleFlagBits.put(ProfilingManager.activeModuleKey.intern(), 4L);
		ProfilingManager.moduleFlagBits.put(ProfilingManager.metricsModuleKey.intern(), 8L);
		// provider class name -> module key
		ProfilingManager.moduleClassKeys.put(ProfilingManager.coreClassName, ProfilingManager.coreModuleKey.intern());
		ProfilingManager.moduleClassKeys.put(ProfilingManager.profilerClassName, ProfilingManager.managerKey.intern());
		ProfilingManager.moduleClassKeys.put(ProfilingManager.securityClassName, ProfilingManager.securityModuleKey.intern());
		ProfilingManager.moduleClassKeys.put(ProfilingManager.reflectiveClassName, ProfilingManager.reflectiveKey.intern());
		ProfilingManager.moduleClassKeys.put(ProfilingManager.activeClassName, ProfilingManager.activeModuleKey.intern());
		ProfilingManager.moduleClassKeys.put(ProfilingManager.metricsClassName, ProfilingManager.metricsModuleKey.intern());
	}
}
