#!/usr/bin/env python3
"""Merges the <application> entries of the libraries' manifests into the app's manifest, as the
Android build's manifest merger does (same-named elements are joined), for Robolectric to read.
Usage: merge-manifests.py APP_MANIFEST OUT LIB_MANIFEST..."""
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', 'http://schemas.android.com/tools')
app = ET.parse(sys.argv[1]).getroot()
package = app.get('package')
application = app.find('application')
by_name = {(e.tag, e.get(A + 'name')): e for e in application}
for path in sys.argv[3:]:
    lib = ET.parse(path).getroot().find('application')
    if lib is None:
        continue
    for e in lib:
        for el in e.iter():
            for k, v in el.attrib.items():
                el.set(k, v.replace('${applicationId}', package))
        key = (e.tag, e.get(A + 'name'))
        if key in by_name:
            known = {(c.tag, c.get(A + 'name')) for c in by_name[key]}
            by_name[key].extend(c for c in e if (c.tag, c.get(A + 'name')) not in known)
        else:
            application.append(e)
            by_name[key] = e
ET.ElementTree(app).write(sys.argv[2], encoding='utf-8', xml_declaration=True)
