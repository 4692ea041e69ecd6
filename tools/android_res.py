#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources.

1. Puts each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
   target/test-classes), since Maven puts no AAR on a class path.
2. Copies each AAR's res/ and rewrites the copy into what aapt 1 reads.
3. Derives res/values/public.xml from R.java (in target/res-pins), so that aapt gives every
   resource that R.java names the id R.java holds; resource types that R.java does not pin get a
   free type slot, since aapt 1 wants type 0x01 to be attr or empty.
4. Links everything with aapt against framework-res.apk into target/resources.ap_, generates the
   libraries' R classes (the app's R is the source one) and writes Robolectric's test_config.

Usage: android_res.py <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
MAIN = os.path.join(ROOT, "src", "main")
APP_RES = os.path.join(MAIN, "res")
ASSETS = os.path.join(MAIN, "assets")
MANIFEST = os.path.join(MAIN, "AndroidManifest.xml")
R_JAVA = os.path.join(MAIN, "java", "com", "valrirex", "nas", "R.java")
PACKAGE = "com.valrirex.nas"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"

FILE_TYPES = {"anim", "animator", "color", "drawable", "font", "interpolator", "layout", "menu",
              "mipmap", "raw", "transition", "xml"}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool",
              "integer": "integer", "style": "style", "attr": "attr", "plurals": "plurals",
              "array": "array", "string-array": "array", "integer-array": "array",
              "fraction": "fraction", "drawable": "drawable"}


def aar_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, classes_dir):
    """Unzips one AAR under target/aar and its jars into classes_dir, once per AAR file."""
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(TARGET, "aar", name)
    stamp = os.path.join(dest, ".unpacked")
    if not os.path.exists(stamp):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        open(stamp, "w").close()
    jar_stamp = os.path.join(classes_dir, ".aar-" + name)
    if not os.path.exists(jar_stamp):
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in filter(os.path.exists, jars):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.startswith("META-INF/"):
                        z.extract(entry, classes_dir)
        os.makedirs(classes_dir, exist_ok=True)
        open(jar_stamp, "w").close()
    return dest


def api_level(folder):
    m = re.search(r"-v(\d+)", folder)
    return int(m.group(1)) if m else 0


def rewrite_res(src, dest):
    """Copies an AAR's res/ into dest in the form aapt 1 takes."""
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    for folder in os.listdir(src):
        if api_level(folder) > 29:
            continue
        os.makedirs(os.path.join(dest, folder))
        for f in os.listdir(os.path.join(src, folder)):
            text_in = os.path.join(src, folder, f)
            out = os.path.join(dest, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(text_in, out)
                continue
            text = open(text_in, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<id name=\"([^\"]+)\">\s*</id>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
                text = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:)", r"<attr \1", text)
                text = re.sub(r"<dimen name=\"([^\"]+)\">([\d.]+%)</dimen>",
                              r'<item type="fraction" name="\1">\2</item>', text)
            elif folder.startswith("layout"):
                text = text.replace("\"@id/", "\"@+id/")
            open(out, "w", encoding="utf-8").write(text)


def read_r():
    """(type, name) -> id of every field of R.java; styleable attrs come out as type attr."""
    src = open(R_JAVA, encoding="utf-8").read()
    entries = {}
    for cls, body in re.findall(r"static final class (\w+) \{(.*?)\n    \}", src, re.S):
        if cls == "styleable":
            arrays = {n: [int(x, 0) for x in re.findall(r"0x[0-9a-fA-F]+|\d+", v)]
                      for n, v in re.findall(r"int\[\]\s*(\w+)\s*=\s*\{([^}]*)\}", body)}
            for field, index in re.findall(r"int (\w+)\s*=\s*(\d+)\s*;", body):
                for styleable, ids in arrays.items():
                    if field.startswith(styleable + "_") and int(index) < len(ids):
                        attr = field[len(styleable) + 1:]
                        if ids[int(index)] >> 24 == 0x7f and not attr.startswith("android_"):
                            entries[("attr", attr)] = ids[int(index)]
            continue
        for name, value in re.findall(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", body):
            entries[(cls, name)] = int(value, 0)
    return entries


def declared(res_dirs):
    """(type, name) of every resource the res folders declare; style names with . as _."""
    found = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split("-")[0]
            path = os.path.join(res, folder)
            if not os.path.isdir(path):
                continue
            for f in os.listdir(path):
                if kind in FILE_TYPES:
                    found.add((kind, f.split(".")[0]))
                if kind in ("layout", "menu") and f.endswith(".xml"):
                    for i in re.findall(r"@\+id/(\w+)", open(os.path.join(path, f), encoding="utf-8").read()):
                        found.add(("id", i))
                if kind == "values" and f.endswith(".xml"):
                    root = ET.parse(os.path.join(path, f)).getroot()
                    for value in list(root.iter("enum")) + list(root.iter("flag")):
                        found.add(("id", value.get("name")))  # aapt 1 makes an id of each
                    for el in root:
                        name = el.get("name", "")
                        tag = el.tag if el.tag != "item" else el.get("type")
                        if tag in VALUE_TAGS:
                            found.add((VALUE_TAGS[tag], name.replace(".", "_")))
                            if tag == "style":
                                style_names[name.replace(".", "_")] = name
                        elif tag == "id":
                            found.add(("id", name))
                        elif tag == "declare-styleable":
                            found.add(("styleable", name))
                            for attr in el.iter("attr"):
                                if ":" not in attr.get("name"):
                                    found.add(("attr", attr.get("name")))
    return found


def write_pins(r_entries, found, dest):
    """public.xml: R.java's id for each of its entries that has a resource, and ids past them for the rest."""
    lines = []
    ids = []
    slots = {}
    for (kind, name), value in sorted(r_entries.items(), key=lambda e: e[1]):
        slots[kind] = max(slots.get(kind, 0), value)
        if (kind, name) in found:
            lines.append(f'  <public type="{kind}" name="{res_name(kind, name)}" id="0x{value:08x}"/>')
            if kind == "id":
                ids.append(f'  <item type="id" name="{name}"/>')
    free = (t for t in range(2, 0x7f) if t not in {(v >> 16) & 0xff for v in slots.values()})
    for kind, name in sorted(found - set(r_entries)):
        # Resources R.java does not name go past R's last id of their type, so that none takes
        # an id R.java holds; a type R.java lacks gets a free slot, fixed by its first entry.
        if kind == "styleable":
            continue
        value = slots[kind] + 1 if kind in slots else 0x7f000000 | next(free) << 16
        slots[kind] = value
        lines.append(f'  <public type="{kind}" name="{res_name(kind, name)}" id="0x{value:08x}"/>')
        if kind == "id":
            ids.append(f'  <item type="id" name="{name}"/>')
    os.makedirs(os.path.join(dest, "values"), exist_ok=True)
    with open(os.path.join(dest, "values", "public.xml"), "w", encoding="utf-8") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        out.write("\n".join(ids + lines))
        out.write("\n</resources>\n")


style_names = {}


def res_name(kind, name):
    return style_names.get(name, name) if kind == "style" else name


def main():
    framework = sys.argv[1]
    main_aars = aar_list("aar-main.txt")
    test_aars = [a for a in aar_list("aar-test.txt") if a not in main_aars]
    classes = os.path.join(TARGET, "classes")
    for aar in test_aars:
        unpack(aar, os.path.join(TARGET, "test-classes"))

    lib_res, packages = [], []
    for aar in main_aars:
        dest = unpack(aar, classes)
        name = os.path.basename(dest)
        r_txt = os.path.join(dest, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            pkg = ET.parse(os.path.join(dest, "AndroidManifest.xml")).getroot().get("package")
            if pkg not in packages:
                packages.append(pkg)
        if os.path.isdir(os.path.join(dest, "res")):
            out = os.path.join(TARGET, "aar-res", name)
            if not os.path.exists(out + ".done"):
                rewrite_res(os.path.join(dest, "res"), out)
                open(out + ".done", "w").close()
            lib_res.append(out)

    app_res = [APP_RES] if os.path.isdir(APP_RES) else []
    found = declared(app_res + lib_res)
    pins = os.path.join(TARGET, "res-pins")
    shutil.rmtree(pins, ignore_errors=True)
    write_pins(read_r(), found, pins)

    gen = os.path.join(TARGET, "generated-sources", "aapt")
    symbols = os.path.join(TARGET, "aapt-symbols")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", framework]
    for res in app_res + [pins] + lib_res:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-m", "-J", gen, "--output-text-symbols", symbols, "-F",
            os.path.join(TARGET, "resources.ap_")]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    # The app's R is the source one; aapt's copy is kept aside for reference only.
    own = os.path.join(gen, *PACKAGE.split("."), "R.java")
    if os.path.exists(own):
        shutil.move(own, os.path.join(TARGET, "aapt-R.java"))

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write(f"android_merged_manifest={MANIFEST}\n")
        out.write(f"android_merged_assets={ASSETS}\n")
        out.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n")
        out.write(f"android_custom_package={PACKAGE}\n")


if __name__ == "__main__":
    main()
