// Stand-in for the NAS device's picture metadata reader: the EXIF block (APP1 "Exif") of a real
// JPEG file, its IFD0, EXIF and GPS tags by their EXIF names, as file_manager detail reports them.
package stand.device;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

final class ExifReader {
    private static final Map<Integer, String> MAIN = new HashMap<>();
    private static final Map<Integer, String> GPS = new HashMap<>();
    private static final int EXIF_POINTER = 0x8769;
    private static final int GPS_POINTER = 0x8825;
    /** Bytes of one value of each TIFF type (1 BYTE ... 10 SRATIONAL). */
    private static final int[] SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8};

    static {
        String[] main = {
                "100", "ImageWidth", "101", "ImageLength", "10F", "Make", "110", "Model", "112", "Orientation",
                "11A", "XResolution", "11B", "YResolution", "128", "ResolutionUnit", "132", "DateTime",
                "213", "YCbCrPositioning", "829A", "ExposureTime", "829D", "FNumber", "8822", "ExposureProgram",
                "9000", "ExifVersion", "9003", "DateTimeOriginal", "9004", "DateTimeDigitized",
                "9101", "ComponentsConfiguration", "9201", "ShutterSpeedValue", "9202", "ApertureValue",
                "9203", "BrightnessValue", "9204", "ExposureBiasValue", "9205", "MaxApertureValue",
                "9207", "MeteringMode", "9208", "LightSource", "920A", "FocalLength", "9291", "SubSecTimeOriginal",
                "9292", "SubSecTimeDigitized", "A000", "FlashpixVersion", "A001", "ColorSpace",
                "A002", "PixelXDimension", "A003", "PixelYDimension", "A217", "SensingMethod", "A402", "ExposureMode",
                "A403", "WhiteBalance", "A405", "FocalLengthIn35mmFilm", "A406", "SceneCaptureType"};
        for (int i = 0; i < main.length; i += 2) {
            MAIN.put(Integer.parseInt(main[i], 16), main[i + 1]);
        }
        String[] gps = {"1", "GPSLatitudeRef", "2", "GPSLatitude", "3", "GPSLongitudeRef", "4", "GPSLongitude",
                "5", "GPSAltitudeRef", "6", "GPSAltitude", "1D", "GPSDateStamp"};
        for (int i = 0; i < gps.length; i += 2) {
            GPS.put(Integer.parseInt(gps[i], 16), gps[i + 1]);
        }
    }

    private ExifReader() {
    }

    /** The file's EXIF tags, or null when it is no JPEG or carries no EXIF block. */
    static JsonObject read(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (bytes.length < 4 || (bytes[0] & 0xFF) != 0xFF || (bytes[1] & 0xFF) != 0xD8) {
            return null;
        }
        int at = 2;
        while (at + 4 <= bytes.length && (bytes[at] & 0xFF) == 0xFF) {
            int marker = bytes[at + 1] & 0xFF;
            int length = ((bytes[at + 2] & 0xFF) << 8) | (bytes[at + 3] & 0xFF);
            if (marker == 0xE1 && length > 8 && new String(bytes, at + 4, 6, StandardCharsets.ISO_8859_1).equals("Exif\0\0")) {
                return tiff(ByteBuffer.wrap(bytes, at + 10, Math.min(length - 8, bytes.length - at - 10)).slice());
            }
            if (marker == 0xDA || marker == 0xD9) {
                break;
            }
            at += 2 + length;
        }
        return null;
    }

    private static JsonObject tiff(ByteBuffer tiff) {
        tiff.order(tiff.get(0) == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        JsonObject exif = new JsonObject();
        try {
            Map<Integer, Integer> pointers = new HashMap<>();
            ifd(tiff, tiff.getInt(4), MAIN, exif, pointers);
            if (pointers.containsKey(EXIF_POINTER)) {
                ifd(tiff, pointers.get(EXIF_POINTER), MAIN, exif, pointers);
            }
            if (pointers.containsKey(GPS_POINTER)) {
                ifd(tiff, pointers.get(GPS_POINTER), GPS, exif, pointers);
            }
        } catch (IndexOutOfBoundsException e) {
            // a damaged block: keep the tags read so far
        }
        return exif.size() == 0 ? null : exif;
    }

    private static void ifd(ByteBuffer tiff, int offset, Map<Integer, String> names, JsonObject exif,
                            Map<Integer, Integer> pointers) {
        int count = tiff.getShort(offset) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            int entry = offset + 2 + i * 12;
            int tag = tiff.getShort(entry) & 0xFFFF;
            int type = tiff.getShort(entry + 2) & 0xFFFF;
            int values = tiff.getInt(entry + 4);
            if (type < 1 || type >= SIZES.length) {
                continue;
            }
            int at = SIZES[type] * values <= 4 ? entry + 8 : tiff.getInt(entry + 8);
            if (tag == EXIF_POINTER || tag == GPS_POINTER) {
                pointers.put(tag, tiff.getInt(entry + 8));
            } else if (names.containsKey(tag)) {
                String name = names.get(tag);
                if (type == 2 || type == 7) {
                    exif.addProperty(name, new String(bytes(tiff, at, values), StandardCharsets.ISO_8859_1)
                            .replace("\0", "").trim());
                } else if (values == 1 && type != 5 && type != 10) {
                    exif.addProperty(name, number(tiff, type, at));
                } else {
                    StringBuilder text = new StringBuilder();
                    for (int v = 0; v < values; v++) {
                        text.append(v == 0 ? "" : ",");
                        int item = at + v * SIZES[type];
                        text.append(type == 5 || type == 10
                                ? number(tiff, type == 5 ? 4 : 9, item) + "/" + number(tiff, type == 5 ? 4 : 9, item + 4)
                                : String.valueOf(number(tiff, type, item)));
                    }
                    exif.addProperty(name, text.toString());
                }
            }
        }
    }

    private static byte[] bytes(ByteBuffer tiff, int at, int count) {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = tiff.get(at + i);
        }
        return bytes;
    }

    private static long number(ByteBuffer tiff, int type, int at) {
        switch (type) {
            case 3:
                return tiff.getShort(at) & 0xFFFF;
            case 4:
                return tiff.getInt(at) & 0xFFFFFFFFL;
            case 6:
                return tiff.get(at);
            case 8:
                return tiff.getShort(at);
            case 9:
                return tiff.getInt(at);
            default:
                return tiff.get(at) & 0xFF;
        }
    }
}
