#!/usr/bin/env python3
"""Lists each numeric resource id (0x7f......, written in decimal) that the built sources hold
(src/main/java less the pom's exclude list, and stubs/) and that src/main/res/values/public.xml
pins nowhere: such an id ends in Resources$NotFoundException where it is used. Run inside the
checkout; exit 1 when one is found."""
import fnmatch, os, re, subprocess, sys

root = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True, check=True).stdout.strip()
pom = open(os.path.join(root, "pom.xml"), encoding="utf-8").read()
block = pom[pom.index("<!-- EXCLUDES -->"):]
excluded = re.findall(r"<exclude>([^<]+)</exclude>", block[:block.index("</excludes>")])
pub = open(os.path.join(root, "src/main/res/values/public.xml"), encoding="utf-8").read()
pinned = {int(h, 16) for h in re.findall(r'id="(0x[0-9a-fA-F]+)"', pub)}

def built(rel):
    for e in excluded:
        if e.endswith("/**") or e.endswith("/*"):
            if rel.startswith(e.rsplit("/", 1)[0] + "/"):
                return False
        elif fnmatch.fnmatchcase(rel, e) or (e.startswith("**/") and fnmatch.fnmatchcase(rel, e[3:])):
            return False
    return True

bad = 0
for base in ("src/main/java", "stubs"):
    top = os.path.join(root, base)
    for d, _, fs in sorted(os.walk(top)):
        for f in sorted(fs):
            rel = os.path.relpath(os.path.join(d, f), top)
            if not f.endswith((".kt", ".java")) or (base == "src/main/java" and not built(rel)):
                continue
            for n, line in enumerate(open(os.path.join(d, f), encoding="utf-8", errors="replace"), 1):
                for m in re.findall(r"(?<![\w.])21[0-9]{8}(?![\w.])", line):
                    if 0x7f010000 <= int(m) < 0x7f300000 and int(m) not in pinned:
                        print(f"{base}/{rel}:{n}: {m} (0x{int(m):08x}) pinned nowhere"); bad += 1
print(f"{len(pinned)} pinned ids: " + ("ok" if not bad else f"{bad} uses of unpinned ids"))
sys.exit(1 if bad else 0)
