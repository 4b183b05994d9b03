#!/usr/bin/env python3
"""Makes a library's res/ (compiled for aapt2) readable by Debian's aapt1 against the API 29 framework:
drops folders for API levels above 29, android:lStar, inlines <macro>, rewrites <id name=../>, removes
attributes defined twice in one declare-styleable and lets layouts name an id before it is declared;
fraction dimens are written as items."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)(-|$)', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(res, d))
macros = {}
files = []
for root, _, names in os.walk(res):
    files += [os.path.join(root, n) for n in names if n.endswith('.xml')]
for f in files:
    for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[name] = val.strip()
for f in files:
    s = open(f, encoding='utf-8').read()
    o = s
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    for _ in range(3):
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
    s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
    s = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
    s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    if '/layout' in f:
        s = s.replace('"@id/', '"@+id/')
    def dedupe(m):
        seen = set()
        def one(a):
            k = a.group(1)
            if k in seen: return ''
            seen.add(k); return a.group(0)
        return re.sub(r'\s*<attr[^>]*? name="([^"]+)"[^>]*/>', one, m.group(0))
    s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
    if s != o:
        open(f, 'w', encoding='utf-8').write(s)
