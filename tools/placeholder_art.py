#!/usr/bin/env python3
"""Writes a plain placeholder for each R.drawable / R.mipmap name (of R.java) that the Java code or a
res XML uses and that has no file yet under src/main/res; never overwrites. Re-run after layouts change.
Drawables named as shapes (bg_*, *_bg, *radius*, *circle*, *point*) get a <shape>, *selector* / check_* /
btn_* a <selector> (states in different colours), *text_selector a colour list, ripple_* a <ripple>,
*progress* / *seekbar* a progress layer-list: colours from the name (blue, gray, white, red, green, f6,
transparent55, little_ = light, a second colour = stroke), radius_N dp, circle = oval, stroke / frame.
Other names get one solid shape in a 48 px PNG (96 if _big; GIF if loaded with asGif()): ic*/icon*/check
= circle, back/arrow/up/down/next/play = triangle, *bg* = full square, else a rounded square, coloured by
meaning (red: delete/error, green: success, gray: unselect/normal/off, blue: select/on) or a hashed hue.
"""
import colorsys, os, re, struct, zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src", "main", "res")
BLUE, GRAY, WHITE = "#2F7BF6", "#9E9E9E", "#FFFFFF"
WORDS = {"red": "#E53935", "green": "#43A047", "blue": BLUE, "main": BLUE, "gray": GRAY, "grey": GRAY,
         "white": WHITE, "whit": WHITE, "black": "#333333", "yellow": "#F9A825", "yelow": "#F9A825",
         "orange": "#FB8C00", "purple": "#8E24AA", "cyan": "#00ACC1"}
MEANINGS = [(r"delete|error|erro|fail|warm|warn", WORDS["red"]), (r"success|finish|online", WORDS["green"]),
            (r"unselect|normal|false|unable|disable|_off_|_ban_|cancel", GRAY),
            (r"select|true|_on_|focus|checked|button|btn|_ok_|done", BLUE)]


def r_names(kind):
    text = open(os.path.join(ROOT, "src/main/java/com/valrirex/nas/R.java")).read()
    return set(re.findall(r"int (\w+)", re.search(r"class %s \{(.*?)\n    \}" % kind, text, re.S).group(1)))


def used_names():
    """(type, name) pairs used in src/main/java, stubs/lib, res and the manifest; names loaded asGif()."""
    used, gifs = set(), set()
    files = [os.path.join(ROOT, "src/main/AndroidManifest.xml")] + [
        os.path.join(d, f) for r in ("src/main/java", "stubs/lib", "src/main/res")
        for d, _, fs in os.walk(os.path.join(ROOT, r)) for f in fs]
    for path in filter(os.path.exists, files):
        text = open(path, encoding="utf-8").read() if path.endswith((".java", ".xml")) else ""
        used |= set(re.findall(r"R\.(drawable|mipmap)\.(\w+)|@(drawable|mipmap)/(\w+)", text))
        gifs |= set(re.findall(r"asGif\(\)\s*\.load\(R\.\w+\.(\w+)\)", text))
    return {(a or c, b or d) for a, b, c, d in used}, gifs


def mix(colour, other, t):
    a, b = int(colour[1:], 16), int(other[1:], 16)
    return "#%06X" % sum(round(((a >> k) & 255) * (1 - t) + ((b >> k) & 255) * t) << k for k in (16, 8, 0))


def colours(name):
    """The colours a name states, in order (words, hex like f6, transparentNN), else one by meaning."""
    found = []
    for tok in name.split("_"):
        if tok in WORDS:
            found.append(WORDS[tok])
        elif re.fullmatch(r"[0-9a-f]{2}", tok) and not tok.isdigit():
            found.append("#" + tok.upper() * 3)
        elif re.fullmatch(r"transparent\d\d", tok):
            found.append("#%s000000" % tok[-2:])
    found = found or [c for pattern, c in MEANINGS if re.search(pattern, "_%s_" % name)][:1]
    return [mix(found[0], WHITE, 0.8)] + found[1:] if found and "little" in name else found


def colour(name, light):
    """The name's first colour, else a stable hue: light for backgrounds, mid-dark for images."""
    hue = zlib.crc32(name.encode()) % 360 / 360
    return (colours(name) or ["#%02X%02X%02X" % tuple(round(c * 255) for c in colorsys.hls_to_rgb(
        hue, 0.9 if light else 0.42, 0.65))])[0]


def shape(name, fill, stroke=None, radius=None, size=None, oval=False):
    out = '<shape android:shape="%s"><solid android:color="%s"/>' % ("oval" if oval else "rectangle", fill)
    out += '<stroke android:width="1dp" android:color="%s"/>' % stroke if stroke else ""
    if radius and not oval:
        sides = ("topLeftRadius", "topRightRadius") if "top" in name.split("_") else ("radius",)
        out += "<corners %s/>" % " ".join('android:%s="%sdp"' % (side, radius) for side in sides)
    out += '<size android:width="%ddp" android:height="%ddp"/>' % size if size else ""
    return out + "</shape>"


def shape_of(name):
    toks, found = name.split("_"), colours(name)
    fill, stroke = colour(name, True), found[1] if len(found) > 1 else None
    if "stroke" in toks:
        fill, stroke = WHITE, fill
    if "frame" in toks:
        fill, stroke = "#00000000", colour(name, False)
    fill = "#33000000" if "mask" in toks else fill
    m = re.search(r"radius_(\d+)|_(\d+)$", name)
    oval = bool({"circle", "point", "thumb"} & set(toks)) or "circle" in name
    size = (8, 8) if "point" in toks else (16, 16) if "thumb" in toks or "seekbar" in toks else None
    fill, size = (BLUE, (2, 18)) if "cursor" in toks else (fill, size)
    return shape(name, fill, stroke, m and (m.group(1) or m.group(2)), size, oval)


def selector(name):
    found, light = colours(name), mix(BLUE, WHITE, 0.8)
    if name.startswith("check_") and not re.search("tab|date|type", name):  # a checkbox / radio icon
        items = [("checked", shape(name, BLUE, size=(20, 20), oval=True)),
                 ("", shape(name, WHITE, (found or [GRAY])[0], size=(20, 20), oval=True))]
    elif name.startswith("check_") or "tab" in name:  # a chip or tab background
        items = [("checked" if name.startswith("check_") else "selected", shape(name, light, BLUE, 15)),
                 ("", shape(name, "#F2F2F2", radius=15))]
    elif "btn" in name.split("_"):  # a button
        base, stroke = (found or [BLUE])[0], found[1] if len(found) > 1 else None
        r = (re.findall(r"_(\d+)$", name) or [5])[0]
        items = [('enabled="false"', shape(name, "#BDBDBD", radius=r)),
                 ("pressed", shape(name, mix(base, "#000000", 0.15), stroke, r)), ("", shape(name, base, stroke, r))]
    else:  # a list item background
        items = [("pressed", shape(name, "#E0E0E0")), ("selected", shape(name, light)), ("", shape(name, WHITE))]
    state = lambda s: ' android:state_%s' % (s if "=" in s else s + '="true"') if s else ""
    return "<selector>" + "".join("<item%s>%s</item>" % (state(s), body) for s, body in items) + "</selector>"


def drawable_xml(name):
    """The XML for a drawable name that names a shape or selector, else None (an image)."""
    toks = set(name.split("_"))
    if "text_selector" in name:
        body = ('<selector><item android:state_selected="true" android:color="%s"/><item android:state_checked='
                '"true" android:color="%s"/><item android:color="#666666"/></selector>' % (BLUE, BLUE))
    elif "ripple" in toks:
        body = '<ripple android:color="#40000000"><item android:id="@android:id/mask">%s</item></ripple>' % (
            shape(name, WHITE))
    elif re.search("progress|seekbar|seek_bar", name) and not (toks & {"circle", "circle2", "thumb", "bg"}):
        c = colour(name, False)
        clip = lambda id_, fill: '<item android:id="@android:id/%s"><clip>%s</clip></item>' % (
            id_, shape(name, fill, radius=2))
        body = ('<layer-list><item android:id="@android:id/background">%s</item>%s%s</layer-list>' % (
            shape(name, "#E0E0E0", radius=2), clip("secondaryProgress", mix(c, WHITE, 0.6)), clip("progress", c)))
    elif "selector" in name or name.startswith("check_") or ("btn" in toks and not name.startswith("bg_")):
        body = selector(name)
    elif toks & {"bg", "shape", "radius", "circle", "point", "cursor", "mask", "thumb"}:
        body = shape_of(name)
    else:
        return None
    body = re.sub(r"^<([\w-]+)", r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body)
    return '<?xml version="1.0" encoding="utf-8"?>\n' + body.replace("><", ">\n<") + "\n"


def inside(form, u, v):
    """Whether (u, v) in [0,1]^2 falls in the form (circle, triangle-<dir>, square, round)."""
    if form == "circle":
        return (u - .5) ** 2 + (v - .5) ** 2 <= .42 ** 2
    if form.startswith("triangle"):
        u, v = {"left": (1 - u, v), "up": (1 - v, u), "down": (v, u)}.get(form[9:], (u, v))
        return .12 <= u <= .88 and abs(v - .5) <= .4 * (.88 - u) / .76
    dx, dy = max(abs(u - .5) - .22, 0), max(abs(v - .5) - .22, 0)
    return form == "square" or abs(u - .5) <= .42 and abs(v - .5) <= .42 and dx * dx + dy * dy <= .2 ** 2


def image(name):
    """(rows of palette indexes 0 clear / 1 fill / 2 outline, fill, outline); white gets a gray outline."""
    toks = name.split("_")
    arrows = ("back", "left", "last", "up", "down", "arrow", "next", "play", "start")
    arrow = next((t for t in toks if t in arrows), None)
    form = ("square" if "bg" in toks or "mask" in toks or name in ("splash", "touming") else
            "triangle-" + {"back": "left", "last": "left"}.get(arrow, arrow) if arrow else
            "circle" if re.match("ic_|icon", name) or {"point", "check", "select", "star"} & set(toks) else "round")
    fill, n = colour(name, form == "square"), 96 if "big" in toks else 48
    outline = GRAY if fill == WHITE else None
    inner = lambda u, v: inside(form, (u - .5) / .88 + .5, (v - .5) / .88 + .5)
    rows = [[(1 if not outline or inner(u, v) else 2) if inside(form, u, v) else 0
             for u in ((x + .5) / n for x in range(n))] for v in ((y + .5) / n for y in range(n))]
    return rows, bytes.fromhex(fill[1:]), bytes.fromhex((outline or fill)[1:])


def png(name):
    rows, fill, outline = image(name)
    palette = [b"\0\0\0\0", fill + b"\xff", outline + b"\xff"]
    raw = b"".join(b"\0" + b"".join(palette[p] for p in row) for row in rows)
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    head = struct.pack(">IIBBBBB", len(rows[0]), len(rows), 8, 6, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", head) + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


def gif(name):
    """A one-frame GIF (index 0 transparent); LZW codes stay 9 bits by clearing every 250 pixels."""
    rows, fill, outline = image(name)
    flat = [p for row in rows for p in row]
    codes = [c for i in range(0, len(flat), 250) for c in [256] + flat[i:i + 250]] + [257]
    packed = sum(c << (9 * i) for i, c in enumerate(codes)).to_bytes((9 * len(codes) + 7) // 8, "little")
    blocks = b"".join(bytes([len(packed[i:i + 255])]) + packed[i:i + 255] for i in range(0, len(packed), 255))
    size = struct.pack("<HH", len(rows[0]), len(rows))
    return (b"GIF89a" + size + b"\xf7\0\0" + (b"\xff" * 3 + fill + outline).ljust(768, b"\0")
            + b"\x21\xf9\x04\x01\0\0\0\0" + b"\x2c\0\0\0\0" + size + b"\0\x08" + blocks + b"\0;")


if __name__ == "__main__":
    used, gifs = used_names()
    known, counts = {"drawable": r_names("drawable"), "mipmap": r_names("mipmap")}, {}
    have = {(d.split("-")[0], f.split(".")[0]) for d in os.listdir(RES) for f in os.listdir(os.path.join(RES, d))}
    for kind, name in sorted(used):
        if name not in known[kind] or (kind, name) in have:
            continue
        xml = drawable_xml(name) if kind == "drawable" and name not in gifs else None
        folder, ext = (kind, ".xml") if xml else (kind + "-xhdpi", ".gif" if name in gifs else ".png")
        os.makedirs(os.path.join(RES, folder), exist_ok=True)
        with open(os.path.join(RES, folder, name + ext), "wb") as f:
            f.write(xml.encode() if xml else gif(name) if name in gifs else png(name))
        counts[folder + "/*" + ext] = counts.get(folder + "/*" + ext, 0) + 1
    print("placeholders written:", counts or "none")
