#!/usr/bin/env python3
"""Puts android:lStar (API 31) back into the ColorStateListItem styleable of the R classes that aapt
made: Debian's framework-res lacks the attribute, so patch-aar-res.py drops it from the libraries'
resources, but AndroidX reads R.styleable.ColorStateListItem_android_lStar, and the Android that
Robolectric runs (SDK 35) has it. Usage: patch-r-lstar.py R_SOURCES_DIR"""
import os
import re
import sys

LSTAR = 0x01010647
for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name != 'R.java':
            continue
        path = os.path.join(root, name)
        s = open(path).read()
        m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
        if not m or 'ColorStateListItem_android_lStar' in s:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        at = sum(1 for i in ids if i < LSTAR)
        ids.insert(at, LSTAR)
        s = s[:m.start()] + m.group(1) + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + m.group(3) + s[m.end():]
        s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
                   lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ';', s)
        s = s.replace('public static final int ColorStateListItem_alpha', 'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_alpha' % at, 1)
        open(path, 'w').write(s)
