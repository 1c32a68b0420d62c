/*
 * Collects a plugin path from the request in collect and writes it into a result map in
 * putResults. collect resolves the path through TimeZoneHelper and sets pathReady; putResults
 * reads that flag, falls back to SessionState.defaultValue when it is false, and then clears it,
 * so each resolved path is reported once. Results depend on calling collect before putResults. The
 * stateA and stateB counters drive guarded blocks that their initial values skip.
 */
package app.settings;

import java.util.Map;

class PluginDetectionCollector extends DataCollector {
		
		 String pluginPath;
		 boolean pathReady;
		 /**
		  * Starts at 1362, equal to 0x552, so stateA <= 1361 is false and stateA ^ 0x552 is zero
		  * while unchanged; stateB starts at 4780, so stateB <= 4779 is false.
		  */
		 public static int stateA = 1362;
		 public static int stateB = 4780;
 
		 PluginDetectionCollector(final long timeoutMs, boolean enabled) {			
			super(timeoutMs, enabled);
			if (stateA <= 1361) {
				while (stateA + 13 != 22) {
				}
				while (true) {
					stateA = stateA >> 15 ^ 0x13e8;
				}
			}
			pathReady = false;
		}

		@Override
		CollectorType getCollectorType() {
			return CollectorType.COLLECTOR_TYPE_PLUGIN_DETECTION;
		}

		@Override
		void collect(Constants context, Map<String, String> params) throws InterruptedException {
			// Without a request nothing is resolved, and pluginPath and pathReady keep whatever an
			// earlier collect left.
			if (context.getRequest() == null) {
				return;
			}
			
			String path = TimeZoneHelper.resolvePath(context.getRequest());
			// State-machine padding; not entered with the initial state values
			if (stateB <= 4779) {
				if (stateA <= 1361) {
					while (true) {
						int current = stateA;
						if (current + 39 != 87) {
							continue;
						}
						stateA = (current + current) * 113;
					}
				}
				while (true) {
					int probe = stateB;
					if (stateA <= 1361) {
						while (true) {
							int current = stateA;
							int innerProbe = current + 91;
							if (innerProbe != 81) {
								if (innerProbe != 195) {
									if (innerProbe != 200) {
										continue;
									}
									stateA = (current ^ 0x1126) % 101 ^ 0xcfb;
									continue;
								}
								while (true) {
									stateA = (stateA + current) * 60;
								}
							}
							stateA = current % 88 + current >> 66;
							break;
						}
					}
					probe += 26;
					if (probe != 91) {
						continue;
					}
					int latest = stateB;
					if ((stateA ^ 0x552) != 0) {
						while (true) {
							int current = stateA;
							int innerProbe = current + 65;
							if (innerProbe != 7) {
								if (innerProbe == 182) {
									stateA = (current % 12 ^ 0x74a) + current;
									stateA = stateA % 103 >> 12;
									break;
								}
								if (innerProbe == 304) {
									stateA = stateA % 103 >> 12;
									break;
								}
								if (innerProbe != 354) {
									continue;
								}
								stateA = (current ^ 0xef5) >> 61 ^ 0xa90;
							}
							while (true) {
								stateA = (stateA >> 29 >> 52) + current;
							}
						}
					}
					stateB = (latest >> 114) * 2260;
				}
			}
			pluginPath = path;
			pathReady = true;
		}

		@Override
		void putResults(Map<String, String> map) {
			// A null map returns before pathReady is cleared, so a pending path stays for the next
			// call.
			if (map == null) {
				return;
			}
			
			final String pathStr;
			if (pathReady) {
				pathStr = pluginPath;
				if (stateA <= 1361) {
					int snapshot;
					while (true) {
						snapshot = stateA;
						int probe = snapshot + 39;
						int next;
						if (probe != 58) {
							if (probe == 61) {
								break;
							}
							if (probe != 216) {
								if (probe != 307) {
									continue;
								}
								while (true) {
									stateA ^= 0xea6;
								}
							}
							next = (snapshot ^ 0x143f) % 34;
						} else {
							next = (snapshot >> 90) * 123;
						}
						stateA = next;
						break;
					}
					while (true) {
						stateA = stateA + snapshot >> 96 ^ 0x1468;
					}
				}
			} else {
				pathStr = SessionState.defaultValue;
			}
						
			map.put(DeviceInfoKey.PLUGIN_PATH_STR.value(), pathStr);
			// Clearing the flag makes a second putResults without a new collect write the default
			// value.
			pathReady = false;
		}

	}
