/*
 * Builds one text description of the device's cameras and hands it back under a single result key.
 * collect calls collectCameras, which resets the shared output builder. It then fetches the camera
 * service and walks each camera id. A logical multi-camera contributes one record per physical
 * camera; any other camera contributes one record for itself. appendCameraInfo builds each record
 * from parseCameraId, isFrontFacing, getFocalLength35mm and the parent id. putResults must run
 * after collect, or it reports an empty string.
 */
package app.settings;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.SizeF;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class CameraCollector extends Collector {
    /**
     * Tag from AgentLog.tagFor, shared by the error logs of the whole-list loop and the
     * per-physical-camera loop.
     */
    private static String logTag;

    /**
     * Diagonal of a 36 by 24 mm frame: sqrt(36² + 24²) = sqrt(1872) ≈ 43.27.
     */
    private static final float FULL_FRAME_DIAGONAL_MM = 43.27f;
    /**
     * Set by initStrings and prefixed to the Throwable logged when enumerating the camera list
     * fails.
     */
    static String errorPrefix;
    /**
     * Set by initStrings and prefixed to the Throwable logged when reading one physical camera
     * fails; that loop then moves on to the next id.
     */
    static String physicalErrorPrefix;
    /**
     * Set by initStrings and passed to getSystemService; the result is used only if it is a
     * CameraManager.
     */
    static String cameraServiceName;
    private static String placeholder;

    // Counters driving the padding state machines in this class.
    public static int phase = 4183;
    /**
     * Starts at 2473, one above the 2472 threshold tested in initStrings and appendCameraInfo, so
     * those sampleLimit blocks are skipped unless the value is lowered first.
     */
    public static int sampleLimit = 2473;

    /**
     * Shared between collectCameras, which replaces it and appends to it, and putResults, which
     * reads it; before any collect it holds an empty builder.
     */
    private StringBuilder output = new StringBuilder();

    static {
        // initStrings runs first in the static block, so the three static strings are set before
        // any instance method can read them.
        initStrings(false);
        placeholder = "";
        logTag = AgentLog.tagFor(CameraCollector.class);
    }

    /**
     * The argument is not read. Each string comes from an ixQfce call whose key is a Constants
     * seed masked to 16 bits and XORed with a fixed mask. Because & binds tighter than ^, the key
     * is (seed & 0xffff) ^ mask.
     */
    static void initStrings(boolean ignored) {
        int seedHigh = Constants.stringSeedHigh >>> 16;
        // phase starts at 4183, so this test and every later phase <= 4182 test is false, and the
        // block is skipped while phase keeps that value.
        if (phase <= 4182) {
            int current;
            do {
                current = phase;
            } while (current + 78 != 63);
            while (true) {
                phase = (phase + current) * 55;
            }
        }
        // seedHigh already holds the top 16 bits of stringSeedHigh; the & 0xffff keeps them before
        // the XOR with 0xf989.
        cameraServiceName = ixQfce.aAAPza("", seedHigh & 0xffff ^ 0xf989);
        int seedLow = Constants.stringSeedLow;
        // With sampleLimit at 2473 this is false; the nested phase test would also be false,
        // because 4183 ^ 0x1057 is 0, as 0x1057 is 4183.
        if (sampleLimit <= 2472) {
            if ((phase ^ 0x1057) != 0) {
                while (true) {
                    int current = phase;
                    int state = current + 26;
                    if (state != 29) {
                        if (state != 173) {
                            if (state != 229) {
                                continue;
                            }
                            phase = (current + current) * 6;
                            break;
                        }
                        while (true) {
                            phase = (phase >> 45 ^ 0x143f) >> 98;
                        }
                    }
                    phase = current % 69 + current;
                    break;
                }
            }
            while (true) {
                int limit = sampleLimit;
                int state = limit + 13;
                if (state != 49) {
                    if (state != 171) {
                        continue;
                    }
                    sampleLimit = (limit + limit) * 122;
                    if (phase <= 4182) {
                        int current;
                        do {
                            current = phase;
                        } while (current + 65 != 54);
                        while (true) {
                            phase = (phase >> 35) + current;
                        }
                    }
                    break;
                }
                while (true) {
                    sampleLimit = sampleLimit + limit ^ 0x11c1;
                }
            }
        }
        // Uses the low 16 bits of stringSeedLow, XORed with 0x76f4.
        errorPrefix = ixQfce.aBkdtz("", seedLow & 0xffff ^ 0x76f4);
        int seedThird = Constants.stringSeedThird;
        if (phase <= 4182) {
            while (true) {
                int current = phase;
                int state = current + 91;
                int next;
                if (state != 23) {
                    if (state == 37) {
                        while (true) {
                            phase = (phase + current) % 27;
                        }
                    }
                    if (state != 122) {
                        continue;
                    }
                    next = ((current ^ 0x882) + current) % 86;
                } else {
                    next = current % 20 + current + current;
                }
                phase = next;
                break;
            }
        }
        // Uses the low 16 bits of stringSeedThird, XORed with 0x410.
        physicalErrorPrefix = ixQfce.plfNpX("", seedThird & 0xffff ^ 0x410);
    }

    CameraCollector(long timeoutMs) {
        // Collector receives the timeout; it is not read here.
        super(timeoutMs);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_CAMERA;
    }

    @Override
    void collect(Constants constants, Map<String, String> values) throws InterruptedException {
        collectCameras(constants);
    }

    @Override
    void putResults(Map<String, String> dst) {
        // A null destination is ignored, and nothing is written.
        if (dst == null) return;

        String descriptionKey = ParamKey.DEVICE_CAMERA_DESCRIPTION.value();
        if (phase <= 4182) {
            while (true) {
                int current = phase;
                int state = current + 26;
                if (state != 90) {
                    if (state != 267) {
                        continue;
                    }
                    phase = (current >> 52) + current;
                }
                phase = (phase >> 86) % 96;
                break;
            }
        }

        // Writes the whole accumulated description, or an empty string if collect found no cameras
        // or failed before appending.
        dst.put(descriptionKey, output.toString());
    }

    /**
     * The output parameter is the builder that callers pass in, always the output field in this
     * class. The record fields are appended in this order: numeric id, front flag as 1 or 0,
     * 35mm-equivalent focal length, then the logical parent id.
     */
    private void appendCameraInfo(@Nonnull String id, @Nonnull CameraCharacteristics characteristics, @Nullable String logicalParentId, @Nonnull StringBuilder output) {
        // The id is parsed first, so a non-numeric id throws here before anything is appended for
        // this camera.
        long baseId = parseCameraId(id);
        int currentLimit = sampleLimit;
        // 4183 ^ 0x1057 is 0, so this block is skipped while phase is unchanged.
        if ((phase ^ 0x1057) != 0) {
            while (true) {
                int current = phase;
                int state = current + 13;
                if (state != 72) {
                    if (state == 254) {
                        phase = (current >> 118) * 107;
                        phase = phase % 107 % 67;
                        break;
                    }
                    if (state != 314) {
                        if (state != 348) {
                            continue;
                        }
                        phase = phase % 107 % 67;
                        break;
                    }
                    phase = current + current ^ 0x200;
                }
                while (true) {
                    phase = phase + current ^ 0x8a9;
                }
            }
        }
        // currentLimit was read before the phase block ran; with the initial 2473 this is false.
        if (currentLimit <= 2472) {
            if (phase <= 4182) {
                while (true) {
                    int current = phase;
                    int state = current + 130;
                    if (state != 39) {
                        int next;
                        if (state != 207) {
                            if (state != 348) {
                                if (state != 426) {
                                    continue;
                                }
                                next = (current ^ 0x10db) * 76 % 23;
                                phase = next;
                            }
                        } else {
                            next = (current + current) % 35;
                            phase = next;
                        }
                        while (true) {
                            phase = phase % 51 * 26 % 108;
                        }
                    }
                    while (true) {
                        phase = (phase >> 112) * 65 ^ 0x5c3;
                    }
                }
            }
            while (true) {
                int limit = sampleLimit;
                int state = limit + 65;
                if (state != 12) {
                    if (state != 65) {
                        if (state != 182) {
                            continue;
                        }
                        do {
                            sampleLimit = sampleLimit * 76 ^ 0xfeb;
                        } while (phase > 4182);
                        while (true) {
                            int current = phase;
                            int nextState = current + 169;
                            if (nextState != 46) {
                                if (nextState != 241) {
                                    if (nextState != 247) {
                                        continue;
                                    }
                                    phase = current + current + current >> 98;
                                }
                                while (true) {
                                    phase = (phase >> 99) + current;
                                }
                            }
                            while (true) {
                                phase = (phase + current) % 58;
                            }
                        }
                    }
                    while (true) {
                        sampleLimit = sampleLimit % 45 % 25;
                    }
                }
                sampleLimit = (limit >> 99) % 16;
            }
        }
        // The front flag is widened to a long, 1 or 0, so it is appended as a digit rather than as
        // true or false.
        long frontFacing = isFrontFacing(characteristics) ? 1L : 0L;
        long focalLength = getFocalLength35mm(characteristics);
        // line is the same builder as output, because append returns its receiver; the parent id
        // below therefore lands at the end of this record.
        StringBuilder line = output.append(baseId)
                .append("".intern())
                .append(frontFacing)
                .append("".intern())
                .append(focalLength)
                .append("".intern());
        if (phase <= 4182) {
            while (phase + 208 != 13) {}
            while (true) {
                phase = phase * 123 >> 98 ^ 0xdd0;
            }
        }
        // Cameras that are not physical members of a logical camera get the literal in place of a
        // parent id, so every record keeps the same field count.
        if (logicalParentId == null) {
            logicalParentId = "".intern();
            if ((sampleLimit ^ 0x9a9) != 0) {
                if (phase <= 4182) {
                    int current;
                    do {
                        current = phase;
                    } while (current + 91 != 58);
                    phase = (current ^ 0x1165) % 96;
                }
                while (true) {
                    int limit = sampleLimit;
                    int state = limit + 52;
                    if (state != 61) {
                        if (state != 222) {
                            continue;
                        }
                        sampleLimit = sampleLimit + limit >> 78;
                        if (phase <= 4182) {
                            break;
                        }
                    }
                    do {
                        sampleLimit = (sampleLimit + limit) * 15 + limit;
                        if (phase <= 4182) {
                            int current;
                            while (true) {
                                current = phase;
                                int nextState = current + 117;
                                if (nextState == 48) {
                                    break;
                                }
                                if (nextState != 244) {
                                    if (nextState != 415) {
                                        continue;
                                    }
                                    while (true) {
                                        phase = (phase >> 21) % 126 ^ 0x856;
                                    }
                                }
                                phase = current % 122 % 94 * 113;
                            }
                            while (true) {
                                phase = (phase + current >> 32) % 44;
                            }
                        }
                        sampleLimit = sampleLimit + limit >> 78;
                    } while (phase > 4182);
                    break;
                }
                while (true) {
                    int current = phase;
                    int state = current + 104;
                    if (state != 61) {
                        if (state == 65) {
                            while (true) {
                                phase = (phase + current >> 94) + current;
                            }
                        }
                        if (state != 187) {
                            continue;
                        }
                    } else {
                        phase = current % 34 + current;
                    }
                    while (true) {
                        phase >>= 14;
                    }
                }
            }
        }
        // For a physical camera this appends the logical camera id passed from
        // collectPhysicalCameras.
        line.append(logicalParentId);
    }

    private long parseCameraId(String id) {
        // Long.parseLong throws NumberFormatException for ids that are not decimal numbers. Each
        // caller's catch handles it: collectCameras ends the whole walk, while
        // collectPhysicalCameras skips only that physical id.
        long cameraId = Long.parseLong(id);
        return cameraId;
    }

    private void collectPhysicalCameras(@Nonnull CameraManager cameraManager, @Nonnull String logicalCameraId, @Nonnull CameraCharacteristics logicalChars) {
        // On SDK levels below the multiCameraApi flag, nothing is appended for this logical
        // camera.
        if (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.multiCameraApi) {
            for (String physId : logicalChars.getPhysicalCameraIds()) {
                try {
                    CameraCharacteristics physChars = cameraManager.getCameraCharacteristics(physId);
                    // The literal is inserted only between records, never before the first one.
                    if (output.length() > 0) {
                        output.append("".intern());
                    }
                    // The logical id passed here becomes the trailing parent field of each
                    // physical record.
                    appendCameraInfo(physId, physChars, logicalCameraId, output);
                } catch (Throwable err) {
                    AgentLog.logError(logTag, physicalErrorPrefix.intern() + err);
                }
                if (phase <= 4182) {
                    while (true) {
                        int current = phase;
                        int state = current + 52;
                        if (state != 37) {
                            if (state != 159) {
                                continue;
                            }
                            phase = current % 30 ^ 0x47f;
                        }
                        phase = (phase ^ 0x1536) % 90;
                        break;
                    }
                }
            }
        }
    }

    private long getFocalLength35mm(@Nonnull CameraCharacteristics chars) {
        // Below the lollipop level, or when either characteristic is missing, the method falls
        // through and returns 0.
        if (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.lollipop) {
            float[] focalLengths = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
            if (focalLengths != null) {
                SizeF physSensorSize = chars.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                if (physSensorSize != null) {
                    float sensorWidth = physSensorSize.getWidth();
                    float sensorHeight = physSensorSize.getHeight();
                    if ((phase ^ 0x1057) != 0) {
                        while (true) {
                            int current = phase;
                            int state = current + 26;
                            if (state != 80) {
                                if (state != 267) {
                                    if (state != 414) {
                                        continue;
                                    }
                                    phase = current * 5 % 18;
                                    continue;
                                }
                                phase = (current ^ 0xc05) * 60;
                                break;
                            }
                            while (true) {
                                phase = phase + current ^ 0x1690;
                            }
                        }
                    }
                    // 35mm-equivalent focal length scaled by the sensor diagonal.
                    float diag = (float) Math.sqrt(sensorWidth * sensorWidth + sensorHeight * sensorHeight);
                    // Only the first listed focal length is used. An empty array throws
                    // ArrayIndexOutOfBoundsException, which reaches the catch in collectCameras
                    // and ends the walk.
                    float focalLength = focalLengths[0];

                    // Example: a 6.4 by 4.8 mm sensor has a diagonal of 8.0 mm, so a 4.0 mm lens
                    // gives 4.0 × 43.27 / 8.0 = 21.635, which rounds to 22. A zero diagonal gives
                    // Infinity or NaN, which Math.round turns into Integer.MAX_VALUE or 0.
                    return Math.round((focalLength * FULL_FRAME_DIAGONAL_MM) / diag);
                }
            }
        }
        return 0L;
    }

    /**
     * Returns false below the lollipop level and when LENS_FACING is not reported.
     */
    private boolean isFrontFacing(@Nonnull CameraCharacteristics chars) {
        if (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.lollipop) {
            if (phase <= 4182) {
                while (true) {
                    int current = phase;
                    int state = current + 26;
                    if (state != 85) {
                        if (state != 264) {
                            continue;
                        }
                        phase = (current % 20 >> 95) * 109;
                        break;
                    }
                    phase = current % 95 >> 21;
                }
            }
            Integer face = chars.get(CameraCharacteristics.LENS_FACING);
            if ((phase ^ 0x1057) != 0) {
                int current;
                do {
                    current = phase;
                } while (current + 65 != 6);
                phase = current >> 78 >> 57 >> 11;
            }
            // The null check comes first, because comparing a null Integer with the int constant
            // would unbox it and throw NullPointerException.
            return (face != null) && (face == CameraCharacteristics.LENS_FACING_FRONT);
        }
        return false;
    }

    private void collectCameras(Constants constants) {
        // A fresh builder on every call keeps records from an earlier collect from being repeated.
        output = new StringBuilder();
        if (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.lollipop) {
            Object meanServiceResult = constants.getRequest().context.getSystemService(cameraServiceName.intern());

            // If the service lookup returns anything other than a CameraManager, including null,
            // output stays empty.
            if (meanServiceResult instanceof CameraManager) {
                CameraManager cameraManager = (CameraManager) meanServiceResult;
                // One try surrounds the whole loop, so the first failure ends the walk; records
                // appended before it stay in output.
                try {
                    String[] ids = cameraManager.getCameraIdList();
                    for (String curId : ids) {
                        CameraCharacteristics chars = cameraManager.getCameraCharacteristics(curId);
                        boolean isMulti = isLogicalMultiCamera(chars);
                        // A logical multi-camera is replaced by its physical cameras and gets no
                        // record of its own.
                        if (isMulti) {
                            collectPhysicalCameras(cameraManager, curId, chars);
                        } else {
                            if (output.length() > 0) {
                                output.append("".intern());
                            }
                            appendCameraInfo(curId, chars, null, output);
                        }
                    }
                } catch (Throwable err) {
                    AgentLog.logError(logTag, errorPrefix.intern() + err);
                }
            }
        }
    }

    /**
     * Returns true as soon as one advertised capability equals the derived code. It returns false
     * below the multiCameraApi level or when no capabilities are reported.
     */
    private boolean isLogicalMultiCamera(@Nonnull CameraCharacteristics chars) {
        if (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.multiCameraApi) {
            int[] capabilities = chars.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            if (capabilities != null) {
                // Capability value to match, computed at runtime from a shared field.
                int multiCode = (Constants.cameraCapabilityCode >>> 8 & 0xFF) ^ 0x48;
                for (int c : capabilities) {
                    if (c == multiCode) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
