"""For each unpacked AAR with an R.txt, writes R.java in its package: its own symbols, with the ids
that aapt2 gave the app (the AARs' classes read their R at run time)."""
import os, re, sys
work, gen = sys.argv[1], sys.argv[2]
ids = {}
for line in open(os.path.join(work, 'R.txt')):
    t, kind, name, value = line.rstrip('\n').split(' ', 3)
    ids[(kind, name)] = (t, value)
done = set()
for name in sorted(os.listdir(os.path.join(work, 'aar'))):
    d = os.path.join(work, 'aar', name)
    rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg in done:
        continue
    done.add(pkg)
    kinds = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            kinds.setdefault(parts[1], []).append(parts[2])
    out = [f'package {pkg};\n\npublic final class R {{']
    for kind, names in sorted(kinds.items()):
        out.append(f'  public static final class {kind} {{')
        for n in names:
            t, v = ids[(kind, n)]
            out.append(f'    public static {t} {n} = {v};' if t == 'int' else f'    public static int[] {n} = {v};')
        out.append('  }')
    out.append('}')
    path = os.path.join(gen, *pkg.split('.'))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, 'R.java'), 'w').write('\n'.join(out) + '\n')
