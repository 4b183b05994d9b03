#!/usr/bin/env python3
"""Points a library's classes from the old Android support library at AndroidX, as the Android
build's jetifier does (android.enableJetifier): rewrites the class names in the constant pools of
the classes in a jar, in place. Only the support packages that the app's libraries use are mapped.
Usage: jetify.py classes.jar"""
import struct
import sys
import zipfile

MAP = [(b'android/support/v4/view/', b'androidx/core/view/'),
       (b'android/support/v4/widget/', b'androidx/core/widget/')]
# constant pool tag -> size of its body (Utf8, tag 1, has its own length)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            size = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + size]
            for old, new in MAP:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + size
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


def main(path):
    with zipfile.ZipFile(path) as jar:
        entries = [(info, jar.read(info)) for info in jar.infolist()]
    if not any(name in data for info, data in entries for name, _ in MAP):
        return
    with zipfile.ZipFile(path, 'w', zipfile.ZIP_DEFLATED) as jar:
        for info, data in entries:
            jar.writestr(info, jetify(data) if info.filename.endswith('.class') else data)


if __name__ == '__main__':
    main(sys.argv[1])
